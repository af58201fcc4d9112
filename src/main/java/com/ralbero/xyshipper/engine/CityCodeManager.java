/*
 * Loads the region code table from the city.bin asset when the singleton is first requested, then
 * serves lookups from memory. Each row is comma-separated, with the six-character code first.
 * Every row goes into a code-to-entity map. Rows are also sorted into province, city and district
 * lists, depending on which two-character pairs of the code are "00". The province and city lists
 * are sorted by pinyin at load time. Per-province and per-city queries filter by code prefix and
 * return newly sorted lists. The getters return the internal collections themselves, so changes
 * made by a caller are seen by every user.
 */
package com.ralbero.xyshipper.engine;

import android.content.res.AssetManager;

import com.infrastructure.utils.StringHelper;
import com.ralbero.xyshipper.entity.CityEntity;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

/**
 * 城市码管理
 */

public class CityCodeManager {
    private static CityCodeManager mInstance = null;

    private Map<String, CityEntity> originalCityList;
    private ArrayList<CityEntity> cityList;
    private ArrayList<CityEntity>provinceList;
    private ArrayList<CityEntity> originalDistrictList;

    /**
     * Reads the asset synchronously, so the first sharedInstance call blocks until the whole file
     * is parsed.
     */
    private CityCodeManager() {
        originalCityList = new HashMap<>();
        cityList = new ArrayList<>();
        provinceList = new ArrayList<>();
        originalDistrictList = new ArrayList<>();
        initCityDatas();

    }

    public static CityCodeManager sharedInstance() {
        if (mInstance == null) {
            mInstance = new CityCodeManager();
        }
        return mInstance;
    }

    //region 数据访问

    /**
     * 获取城市码
     *
     * @return 城市码列表
     */
    public Map<String, CityEntity> getOriginalCityList() {
        return originalCityList;
    }

    public ArrayList<CityEntity> getCityList() {
        return cityList;
    }

    //endregion

    //region 数据处理

    /**
     * 加载城市信息
     */
    private void initCityDatas() {
        //从assets读取城市信息
        AssetManager assetManager = HuApplication.sharedInstance().getAssets();
        try {
            InputStream inputStream = assetManager.open("city.bin");
            if (inputStream != null) {
                InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);

                String row;
                while ((row = bufferedReader.readLine()) != null) {
                    // Blank lines are skipped. Any other row must have at least four fields;
                    // otherwise the index error ends the load in the catch, and rows read so far
                    // are kept.
                    if (row.length() < 1) {
                        continue;
                    }

                    //缓存最原始的信息
                    String[] cityInfo = StringHelper.convertStrToArray(row, ",");
                    String cityCode = cityInfo[0];
                    // A later row with the same code replaces the earlier one in the map, but both
                    // rows still reach the lists.
                    originalCityList.put(cityCode, new CityEntity(cityInfo[0], cityInfo[1], cityInfo[2], cityInfo[3]));

                    //处理为常用格式
                    if (cityCode.substring(4, 6).equals("00") && !cityCode.substring(2, 4).equals("00")) {
                        CityEntity cityEntity = new CityEntity(cityInfo[0], cityInfo[1], cityInfo[2], cityInfo[3]);
                        cityList.add(cityEntity);
                    }
                    if (cityCode.substring(4, 6).equals("00") && cityCode.substring(2, 4).equals("00") && !cityCode.substring(0, 2).equals("00")) {
                        CityEntity province = new CityEntity(cityInfo[0], cityInfo[1], cityInfo[2], cityInfo[3]);
                        provinceList.add(province);
                    }
                    if (!cityCode.substring(0, 2).equals("00") && !cityCode.substring(2, 4).equals("00") && !cityCode.substring(4, 6).equals("00")) {
                        originalDistrictList.add(new CityEntity(cityInfo[0], cityInfo[1], cityInfo[2], cityInfo[3]));
                    }


                }

                inputStream.close();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            // Sorting happens in finally, so the lists are ordered even when reading stopped
            // early. The district list is not sorted here.
            if (cityList != null)
                Collections.sort(cityList, comparator);
            if (provinceList != null)
                Collections.sort(provinceList, comparator);
        }
    }
    Comparator comparator = new Comparator<CityEntity>() {
        @Override
        public int compare(CityEntity cityEntity, CityEntity t1) {
            // Orders by the first pinyin letter, then by the full pinyin when the first letters
            // match.
            int compare = cityEntity.getPinYin().substring(0, 1).compareTo(t1.getPinYin().substring(0, 1));
            if (compare == 0) {
                compare = cityEntity.getPinYin().compareTo(t1.getPinYin());
            }
            return compare;
        }
    };

    /**
     * 获取省
     *
     * @return 省列表
     */
    public ArrayList<CityEntity> getProvinces() {
        return provinceList;
    }

    /**
     * 获取省下的城市
     *
     * @param provinceCode 省code
     * @return 城市列表
     */
    public ArrayList<CityEntity> getCityOfProvince(String provinceCode) {
        ArrayList<CityEntity> cities = new ArrayList<>();
        for (CityEntity city : cityList) {
            String cityCode = city.getCodeId();
            if (cityCode == null || cityCode.length() != 6) {
                continue;
            }
            // Only the first two characters of provinceCode are used; for example, 110000 selects
            // cities of the form 11YY00.
            if (!cityCode.substring(0, 2).equals(provinceCode.substring(0, 2))) {
                continue;
            }

            if (!cityCode.substring(2, 4).equals("00") && cityCode.substring(4, 6).equals("00")) {
                cities.add(city);
            }
        }
        Collections.sort(cities, comparator);
        return cities;
    }


    /**
     * 获取城市的州县
     *
     * @param cityCode 城市码
     * @return 州县列表
     */
    public ArrayList<CityEntity> getDistrictOfCity(String cityCode) {
        ArrayList<CityEntity> districts = new ArrayList<>();
        for (CityEntity district : originalDistrictList) {
            String districtCode = district.getCodeId();
            if (districtCode == null || districtCode.length() != 6) {
                continue;
            }
            // Matches on the first four characters, so city 110100 yields districts 1101ZZ.
            // cityCode must be at least four characters long.
            if (!districtCode.substring(0, 4).equals(cityCode.substring(0, 4))) {
                continue;
            }
            districts.add(district);
        }
        Collections.sort(districts, comparator);
        return districts;
    }

    /**
     * 获取所有州县
     *
     * @return 州县列表
     */
    public ArrayList<CityEntity> getAllOfDistrict() {
        // Returned in file order, unsorted.
        return originalDistrictList;
    }


    /**
     * 获取编码对应的名称
     *
     * @param code 编码
     * @return 名称，编码不存在时为空串
     */
    public String getName(String code) {
        CityEntity entity = originalCityList.get(code);
        // Looks up the full map, so any code present in the file resolves, not only codes that
        // appear in the three lists.
        return entity == null ? "" : entity.getName();

    }

    //endregion


}
