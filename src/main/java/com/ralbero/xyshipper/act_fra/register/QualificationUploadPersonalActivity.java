/*
 * Collects a company's certification data: the legal representative's name and ID number, the
 * company name and tax number, a registered district, and three images (ID front, ID back,
 * business licence). Tapping an image view records its slot in position, makes sure storage
 * permission is held, then offers gallery or camera through GalleryFinal. The chosen photo is
 * downscaled and JPEG-compressed by compressImage, uploaded to IMAGE_UPLOAD, and the returned URL
 * is stored in idFront, idBack or idBusinessLicence and shown in that slot's view. Submitting
 * checks every field and the three URLs, then posts them together to CERTIFIED. Every permission
 * request uses code 1, and onRequestPermissionsResult resumes the interrupted step using position.
 */
package com.ralbero.xyshipper.act_fra.register;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.infrastructure.ui.TitleBar;
import com.infrastructure.utils.ActivityJumpHelper;
import com.infrastructure.utils.Tools;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ralbero.xyshipper.R;
import com.ralbero.xyshipper.act_fra.MainActivity;
import com.ralbero.xyshipper.act_fra.common.SelectProvinceCityDistrictActivity;
import com.ralbero.xyshipper.base.AppBaseActivity;
import com.ralbero.xyshipper.engine.CityCodeManager;
import com.ralbero.xyshipper.engine.HAccountManager;
import com.ralbero.xyshipper.engine.MyOkHttpUtils;
import com.ralbero.xyshipper.utils.IDCardTool;
import com.ralbero.xyshipper.utils.LogManager;
import com.ralbero.xyshipper.utils.TaxpayerIDTool;
import com.ralbero.xyshipper.utils.TextUtil;
import com.ralbero.xyshipper.utils.ToastTools;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import com.ralbero.xyshipper.engine.NetworkConfig;

/**
 * <p>类用途：个人信息上传</p>
 */
public class QualificationUploadPersonalActivity extends AppBaseActivity {
    @BindView(R.id.id_card_front)
    ImageView id_card_front;
    @BindView(R.id.id_card_back)
    ImageView id_card_back;
    @BindView(R.id.button_submit)
    TextView button_submit;
    @BindView(R.id.ivDrivingLicense)
    ImageView ivDrivingLicense;
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.number)
    EditText number;
    @BindView(R.id.registerCity)
    LinearLayout registerCity;
    @BindView(R.id.et_company_name)
    EditText mEtCompanyName;
    @BindView(R.id.et_company_tax_id)
    EditText mEtCompanyTaxId;
    @BindView(R.id.et_registerCity)
    TextView et_registerCity;

    /**
     * Dialog choices; index 0 opens the gallery and index 1 the camera, matching the which switch
     * in myShowDialog.
     */
    private String[] items = new String[]{"选择本地图片", "拍照"};
    /**
     * Server URLs of the uploaded images. They are null before any upload, set to "" while an
     * upload for that slot is running, and set to the returned URL on success; submit requires all
     * three to be non-empty.
     */
    private String idFront;
    private String idBack;
    private String idBusinessLicence;
    /**
     * Six request codes handed to GalleryFinal and returned to galleryCallback; setPic maps each
     * back to its slot, so the values must stay distinct.
     */
    private final int PIC_FROM＿LOCALPHOTO_FRONT = 0;
    private final int PIC_FROM＿LOCALPHOTO_BACK = 1;
    private final int PIC_FROM_CAMERA_FRONT = 2;
    private final int PIC_FROM_CAMERA_BACK = 3;
    private final int PIC_FROM＿LOCALPHOTO_LICENCE = 4;
    private final int PIC_FROM_CAMERA_LICENCE = 5;
    /**
     * Slot of the last tapped image view (0 ID front, 1 ID back, 2 licence), -1 before any tap;
     * onRequestPermissionsResult reads it because the permission callback carries no slot of its
     * own.
     */
    private int position = -1;
    private boolean isRegisterPage;
    /**
     * District code chosen in SelectProvinceCityDistrictActivity, sent as registerCity; submit
     * refuses to proceed while it is empty.
     */
    private String fromDistrictCodeId;

    /**
     * Intent extra key; a caller passing false hides the skip text in the title bar.
     */
    public static final String IS_REGISTER = "is_register";

    @Override
    protected void initVariables() {
        // Defaults to true when the extra is absent; initViews reads this flag, so it must be set
        // before the views are built.
        isRegisterPage = getIntent().getBooleanExtra(IS_REGISTER, true);
    }

    /**
     * Nothing is fetched at start; all data comes from user input and the upload responses.
     */
    @Override
    protected void loadData() {

    }

    @BindView(R.id.title_bar)
    TitleBar mTitleBar;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, or the bound fields find no views.
        setContentView(R.layout.activity_qualification_upload_personal);
        ButterKnife.bind(this);
        if(isRegisterPage){
            mTitleBar.setRightText("跳过");
        }else {
            mTitleBar.setRightText("");
        }
        // One shared listener serves all five clickable views and tells them apart by identity.
        id_card_front.setOnClickListener(mOnClickListener);
        id_card_back.setOnClickListener(mOnClickListener);
        button_submit.setOnClickListener(mOnClickListener);
        ivDrivingLicense.setOnClickListener(mOnClickListener);
        registerCity.setOnClickListener(mOnClickListener);
        // One config is shared by every gallery and camera call: editing and rotating are on, and
        // a free-ratio crop is forced before a photo is returned.
        functionConfig = new FunctionConfig.Builder()
                .setEnableCamera(true)
                .setEnableEdit(true)
                .setEnableCrop(true)
                .setEnableRotate(true)
                .setCropSquare(false)
                .setEnablePreview(true)
                .setForceCrop(true)
                .build();

        // The skip action goes straight to MainActivity and closes this screen without submitting
        // anything; it is attached whether or not the skip text is shown.
        mTitleBar.setRigntOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(QualificationUploadPersonalActivity.this,MainActivity.class));
                finish();
            }
        });
    }

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View view) {
            if (view == id_card_front) {
                // position is set before requestPower so that, if a permission request starts,
                // onRequestPermissionsResult can reopen the dialog for this slot.
                position = 0;
                // requestPower returns true when it has just started a request; the dialog then
                // opens from onRequestPermissionsResult instead of here.
                if (!requestPower(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    myShowDialog(0);
                }
            } else if (view == id_card_back) {
                position = 1;
                if (!requestPower(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    myShowDialog(1);
                }
            } else if (view == ivDrivingLicense) {
                position = 2;
                if (!requestPower(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    myShowDialog(2);
                }
            } else if (view == registerCity) {
                // 选择注册地
                ActivityJumpHelper.startActivityForResult(QualificationUploadPersonalActivity.this
                        , SelectProvinceCityDistrictActivity.class
                        , 2);

            } else if (view == button_submit) {
                // Checks run in a fixed order (name, ID number, ID format, company name, tax
                // number, tax format, district, then the three image URLs); the first failing
                // check shows its toast and returns, so the user sees one message at a time and
                // nothing is sent until all pass.
                final String reallyName = name.getText().toString();
                final String reallyID = number.getText().toString();
                final String companyName = mEtCompanyName.getText().toString();
                final String companyTaxId = mEtCompanyTaxId.getText().toString();
                // 实名认证
                if (reallyName == null || reallyName.equals("")) {
                    toast("请输入法人姓名");
                    return;
                }
                if (reallyID == null || reallyID.equals("")) {
                    toast("请输入身份证号");
                    return;
                }
                boolean isIdCartValid = IDCardTool.isValidIdNo(reallyID);
                if (!isIdCartValid){
                    toast("身份证号输入不正确");
                    return;
                }
                if (TextUtil.isEmpty(companyName)){
                    ToastTools.showToast("请输入公司名称");
                    return;
                }
                if (TextUtil.isEmpty(companyTaxId)){
                    ToastTools.showToast("请输入公司税号");
                    return;
                }
                boolean isValid = TaxpayerIDTool.checkTaxpayerId(companyTaxId);
                if (!isValid){
                    toast("税号不正确");
                    return;
                }
                if (TextUtil.isEmpty(fromDistrictCodeId)){
                    ToastTools.showToast("请输入公司所在地");
                    return;
                }

                // An empty string also means an upload for this slot is still running or has
                // failed (setPic clears the URL first), so submitting during an upload stops here.
                if (idFront == null || idFront.equals("")) {
                    toast("请上传身份证正面");
                    return;
                }
                if (idBack == null || idBack.equals("")) {
                    toast("请上传身份证反面");
                    return;
                }
                if (idBusinessLicence == null || idBusinessLicence.equals("")) {
                    toast("请上传营业执照");
                    return;
                }
                // Both network callbacks below dismiss this progress, on every path.
                showLoadingProgress();
                // The keys are the field names the CERTIFIED endpoint receives; renaming one
                // changes the request.
                HashMap<String, String> params = new HashMap<>();
                params.put("lisence", idBusinessLicence);
                params.put("company", companyName);
                params.put("idFront", idFront);
                params.put("idBack", idBack);
                params.put("taxID", companyTaxId);
                params.put("legally_name", reallyName);
                params.put("legally_id", reallyID);
                params.put("registerCity", fromDistrictCodeId);
                MyOkHttpUtils.post(NetworkConfig.CERTIFIED, params, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissLoadingProgress();
                        e.printStackTrace();
                        toast("提交失败！");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject json = JSON.parseObject(response);

                            // Success is the string "0" under "code"; a separate "statusCode" of
                            // "403" is treated as an expired session, and anything else counts as
                            // failure.
                            if ("0".equals(json.getString("code"))) {
                                // RESULT_OK tells a caller that opened this screen for a result
                                // that the data went in, before MainActivity is started and this
                                // screen finishes.
                                setResult(RESULT_OK);
                                startActivity(new Intent(QualificationUploadPersonalActivity.this, MainActivity.class));
                                ToastTools.showToast("已提交审核");
                                HAccountManager.sharedInstance().setAuthStatus(1); // 正在认证
                                finish();
                            } else if ("403".equals(json.getString("statusCode"))) {
                                onCookieExpired();
                            } else {
                                toast("提交失败！");
                            }

                            // Progress is dismissed after whichever branch ran, including after
                            // finish on success.
                            dismissLoadingProgress();
                            if (response == null || response.length() <= 0) {
                                toast("提交失败！");
                            }

                        } catch (Throwable throwable) {
                            // Any parsing problem, such as a body that is not JSON, ends with the
                            // generic failure toast.
                            throwable.printStackTrace();
                            dismissLoadingProgress();
                            toast("提交失败！");
                        }
                    }
                });
            }
        }
    };

    /**
     * 选择注册城市回调
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 2 matches the registerCity click, which starts SelectProvinceCityDistrictActivity
        // with 2. Both must change together.
        if(requestCode == 2 && resultCode == RESULT_OK){
            // 选择成功

            fromDistrictCodeId = data.getExtras().getString("code_id");

            // Each name is looked up in CityCodeManager's original city list by code; the district
            // uses the full code as returned by the selector.
            String districtName = CityCodeManager.sharedInstance().getOriginalCityList().get(fromDistrictCodeId).getName();

            // Province and city codes are derived from the district code by zeroing trailing
            // digits; for example, "110105" gives province "110000" and city "110100", and the
            // label reads province, city, district separated by spaces.
            String provinceCodeId = fromDistrictCodeId.substring(0,2) + "0000";

            String provinceName = CityCodeManager.sharedInstance().getOriginalCityList().get(provinceCodeId).getName();

            String cityCodeId = fromDistrictCodeId.substring(0,4) + "00";

            String cityName = CityCodeManager.sharedInstance().getOriginalCityList().get(cityCodeId).getName();

            et_registerCity.setText(provinceName + " " + cityName + " " + districtName);
        }
    }

    /**
     * Opens the gallery-or-camera chooser for slot id_selectId (0 ID front, 1 ID back, 2 licence);
     * with no SD card it only toasts. Each choice checks its own permission again, because the
     * camera needs a different permission than storage.
     */
    public void myShowDialog(int id_selectId) {
        final int selectId = id_selectId;
        if (!Tools.hasSdcard()) {
            toast("读取SD卡错误!");
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle("提交照片").setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int which) {

                switch (which) {
                    case 0:
                        // If a storage request starts here, nothing opens now; the grant handler
                        // reopens this dialog for position instead.
                        if (!requestPower(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            if (selectId == 0) {
                                // The slot is encoded in the request code so that galleryCallback
                                // and setPic know which field to fill.
                                GalleryFinal.openGallerySingle(PIC_FROM＿LOCALPHOTO_FRONT, functionConfig, galleryCallback);
                            } else if (selectId == 1) {
                                GalleryFinal.openGallerySingle(PIC_FROM＿LOCALPHOTO_BACK, functionConfig, galleryCallback);
                            } else if (selectId == 2) {
                                GalleryFinal.openGallerySingle(PIC_FROM＿LOCALPHOTO_LICENCE, functionConfig, galleryCallback);
                            }
                        }
                        break;
                    case 1:
                        // If a camera request starts here, onRequestPermissionsResult opens the
                        // camera for position; this matches selectId because the click handler set
                        // both to the same slot.
                        if (!requestPower(Manifest.permission.CAMERA)) {
                            if (selectId == 0) {
                                GalleryFinal.openCamera(PIC_FROM_CAMERA_FRONT, functionConfig, galleryCallback);
                            } else if (selectId == 1) {
                                GalleryFinal.openCamera(PIC_FROM_CAMERA_BACK, functionConfig, galleryCallback);
                            } else if (selectId == 2) {
                                GalleryFinal.openCamera(PIC_FROM_CAMERA_LICENCE, functionConfig, galleryCallback);
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Built in initViews; every GalleryFinal call uses it, so the chooser only works after the
     * views are set up.
     */
    private FunctionConfig functionConfig;
    private GalleryFinal.OnHanlderResultCallback galleryCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            // Opened in single-selection mode, so only the first result is used; the request code
            // passes through unchanged to pick the slot.
            setPic(resultList.get(0).getPhotoPath(), reqeustCode);
        }

        // A failed or cancelled pick leaves the slot's current URL and image untouched.
        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {

        }
    };

    /**
     * Compresses the picked image, clears the slot's URL, uploads the file, and on success stores
     * the returned URL and displays it in the slot's view. A null path does nothing.
     */
    private void setPic(String imagePath, final int reqeustCode) {
        if (imagePath != null) {
            try {
                // Compressed copies go to GalleryFinal/business_license under external storage,
                // named after the source file, so picking the same file again overwrites the
                // earlier copy.
                String rootPath = Environment.getExternalStorageDirectory() + File.separator + "GalleryFinal" + File.separator + "business_license" + File.separator;

                String fileName = new File(imagePath).getName();

                // The value 30 becomes the JPEG quality passed to Bitmap.compress, not a size
                // limit; compressImage returns null when writing fails.
                imagePath = compressImage(new File(imagePath).getAbsolutePath(), rootPath + fileName, 30);
                if (imagePath == null) {
                    toast("上传失败！");
                    return;
                }

                File fout = new File(imagePath);

                // Clearing the URL before uploading means the old image no longer satisfies
                // submit; if this upload then fails, the slot stays empty until a later upload
                // succeeds.
                switch (reqeustCode) {
                    case PIC_FROM＿LOCALPHOTO_FRONT:
                        idFront = "";
                        break;
                    case PIC_FROM＿LOCALPHOTO_BACK:
                        idBack = "";
                        break;
                    case PIC_FROM_CAMERA_FRONT:
                        idFront = "";
                        break;
                    case PIC_FROM_CAMERA_BACK:
                        idBack = "";
                        break;
                    case PIC_FROM＿LOCALPHOTO_LICENCE:
                        idBusinessLicence = "";
                        break;
                    case PIC_FROM_CAMERA_LICENCE:
                        idBusinessLicence = "";
                        break;
                    default:
                        break;
                }

                showLoadingProgress();
                Map<String, String> params = new HashMap<>();
                // Every slot sends the same form value and part file name; which field the result
                // belongs to is tracked only locally, through reqeustCode captured by the
                // callback.
                params.put("path_name", "auth");
                MyOkHttpUtils.postFile(NetworkConfig.IMAGE_UPLOAD, params, "business_license.jpg", fout, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        dismissLoadingProgress();
                        toast("上传失败！");
                        LogManager.getLogger().e("失败异常：%s", e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject json = JSON.parseObject(response);

                            // Same response contract as the submit call: "code" "0" for success,
                            // "statusCode" "403" for an expired session.
                            if ("0".equals(json.getString("code"))) {

                                // The uploaded image's address is read from data.url; a missing
                                // data object throws and lands in the catch below.
                                String url = json.getJSONObject("data").getString("url");

                                // Gallery and camera codes for the same slot do identical work;
                                // the view then loads the remote URL with memory and disk caching
                                // turned off.
                                switch (reqeustCode) {
                                    case PIC_FROM＿LOCALPHOTO_FRONT:
                                        idFront = url;
                                        DisplayImageOptions options = new DisplayImageOptions.Builder()
                                                .showImageOnLoading(R.drawable.imageloading) //设置图片在加载时显示的图片
                                                .showImageForEmptyUri(R.drawable.imageloadinglose)//设置图片Uri为空或是错误的时候显示的图片
                                                .showImageOnFail(R.drawable.imageloadinglose)  //设置图片加载失败的时候显示的图片
                                                .cacheInMemory(false)//设置下载的图片是否缓存在内存中
                                                .cacheOnDisk(false)//是否缓存到磁盘
                                                .build();
                                        ImageLoader.getInstance().displayImage(idFront, id_card_front, options);
                                        break;
                                    case PIC_FROM＿LOCALPHOTO_BACK:
                                        idBack = url;
                                        DisplayImageOptions optionsBack = new DisplayImageOptions.Builder()
                                                .showImageOnLoading(R.drawable.imageloading) //设置图片在加载时显示的图片
                                                .showImageForEmptyUri(R.drawable.imageloadinglose)//设置图片Uri为空或是错误的时候显示的图片
                                                .showImageOnFail(R.drawable.imageloadinglose)  //设置图片加载失败的时候显示的图片
                                                .cacheInMemory(false)//设置下载的图片是否缓存在内存中
                                                .cacheOnDisk(false)//是否缓存到磁盘
                                                .build();
                                        ImageLoader.getInstance().displayImage(idBack, id_card_back, optionsBack);
                                        break;
                                    case PIC_FROM_CAMERA_FRONT:
                                        idFront = url;
                                        DisplayImageOptions optionsf = new DisplayImageOptions.Builder()
                                                .showImageOnLoading(R.drawable.imageloading) //设置图片在加载时显示的图片
                                                .showImageForEmptyUri(R.drawable.imageloadinglose)//设置图片Uri为空或是错误的时候显示的图片
                                                .showImageOnFail(R.drawable.imageloadinglose)  //设置图片加载失败的时候显示的图片
                                                .cacheInMemory(false)//设置下载的图片是否缓存在内存中
                                                .cacheOnDisk(false)//是否缓存到磁盘
                                                .build();
                                        ImageLoader.getInstance().displayImage(idFront, id_card_front, optionsf);
                                        break;
                                    case PIC_FROM_CAMERA_BACK:
                                        idBack = url;
                                        DisplayImageOptions optionsb = new DisplayImageOptions.Builder()
                                                .showImageOnLoading(R.drawable.imageloading) //设置图片在加载时显示的图片
                                                .showImageForEmptyUri(R.drawable.imageloadinglose)//设置图片Uri为空或是错误的时候显示的图片
                                                .showImageOnFail(R.drawable.imageloadinglose)  //设置图片加载失败的时候显示的图片
                                                .cacheInMemory(false)//设置下载的图片是否缓存在内存中
                                                .cacheOnDisk(false)//是否缓存到磁盘
                                                .build();
                                        ImageLoader.getInstance().displayImage(idBack, id_card_back, optionsb);
                                        break;
                                    case PIC_FROM＿LOCALPHOTO_LICENCE:
                                        idBusinessLicence = url;
                                        DisplayImageOptions optionsl = new DisplayImageOptions.Builder()
                                                .showImageOnLoading(R.drawable.imageloading) //设置图片在加载时显示的图片
                                                .showImageForEmptyUri(R.drawable.imageloadinglose)//设置图片Uri为空或是错误的时候显示的图片
                                                .showImageOnFail(R.drawable.imageloadinglose)  //设置图片加载失败的时候显示的图片
                                                .cacheInMemory(false)//设置下载的图片是否缓存在内存中
                                                .cacheOnDisk(false)//是否缓存到磁盘
                                                .build();
                                        ImageLoader.getInstance().displayImage(idBusinessLicence, ivDrivingLicense, optionsl);
                                        break;
                                    case PIC_FROM_CAMERA_LICENCE:
                                        idBusinessLicence = url;
                                        DisplayImageOptions optionscl = new DisplayImageOptions.Builder()
                                                .showImageOnLoading(R.drawable.imageloading) //设置图片在加载时显示的图片
                                                .showImageForEmptyUri(R.drawable.imageloadinglose)//设置图片Uri为空或是错误的时候显示的图片
                                                .showImageOnFail(R.drawable.imageloadinglose)  //设置图片加载失败的时候显示的图片
                                                .cacheInMemory(false)//设置下载的图片是否缓存在内存中
                                                .cacheOnDisk(false)//是否缓存到磁盘
                                                .build();
                                        ImageLoader.getInstance().displayImage(idBusinessLicence, ivDrivingLicense, optionscl);
                                        break;
                                    default:
                                        break;
                                }
                            } else if ("403".equals(json.getString("statusCode"))) {
                                onCookieExpired();
                            } else {
                                toast("上传失败！");
                            }

                            // Progress is dismissed after any branch, including the 403 and
                            // failure branches.
                            dismissLoadingProgress();
                            if (response == null || response.length() <= 0) {
                                toast("上传失败！");
                            }

                        } catch (Throwable throwable) {
                            throwable.printStackTrace();
                            dismissLoadingProgress();
                            toast("上传失败！");
                        }
                    }
                });
            } catch (Exception e) {
                // Exceptions raised before or while starting the upload are only printed; the user
                // sees no toast from this path.
                e.printStackTrace();
            }
        }
    }

    // 请求动态权限，已发起请求时返回true
    public boolean requestPower(String permission) {
        // Returns false only when the permission is already granted. Otherwise both branches start
        // the same request with code 1 and return true, whether or not a rationale applies.
        int checkCallPhonePermission = ContextCompat.checkSelfPermission(this, permission);
        if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                //请求权限
                ActivityCompat.requestPermissions(this, new String[]{permission}, 1);
                return true;
            } else {
                //请求权限
                ActivityCompat.requestPermissions(this, new String[]{permission}, 1);
                return true;
            }
        }
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 1 is used by every request from requestPower. Each granted permission resumes its
        // step: camera opens the camera for position, and storage reopens the chooser. Denied
        // permissions are ignored, so the user has to tap the image again.
        if (requestCode == 1) {
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    //同意授权
                    if (permissions[i].equals(Manifest.permission.CAMERA)) {
                        if (position == 0) {
                            GalleryFinal.openCamera(PIC_FROM_CAMERA_FRONT, functionConfig, galleryCallback);
                        } else if (position == 1) {
                            GalleryFinal.openCamera(PIC_FROM_CAMERA_BACK, functionConfig, galleryCallback);
                        } else if (position == 2) {
                            GalleryFinal.openCamera(PIC_FROM_CAMERA_LICENCE, functionConfig, galleryCallback);
                        }
                    } else if (permissions[i].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        // position stays -1 until an image view is tapped, so a storage grant
                        // before any tap opens nothing. Example: a first tap on the ID back with
                        // no permission sets position 1, and granting it calls myShowDialog(1).
                        if (position >= 0) {
                            myShowDialog(position);
                        }
                    }
                }
            }
        }
    }

    // 压缩图片
    public static String compressImage(String imagePath, String outPath, int maxSize) {
        Bitmap bitmap = null;

        bitmap = getSmallBitmap(imagePath);
        File file = new File(outPath);
        FileOutputStream out = null;
        try {
            // A missing target gets its parent folders created; an existing one is deleted first,
            // so the new output replaces it.
            if (!file.exists()) {
                File file2 = file.getParentFile();
                file2.mkdirs();
            } else {
                file.delete();
            }

            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, maxSize, out);

        } catch (Exception e) {
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception e) {
                }
            }
        }
        // The path is returned only when compression did not throw; a failure returns null.
        return file.getPath();
    }

    // 按采样率解码缩小后的图片
    public static Bitmap getSmallBitmap(String filePath) {
        // Decodes in two passes: the first reads only the image size, with no pixels, so the
        // sample size can be chosen before the real decode allocates memory.
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);

        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, 480, 800);

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filePath, options);
    }

    /**
     * Picks an integer shrink factor against a 480x800 target by rounding each dimension's ratio
     * and taking the smaller one. Example: a 3000 wide, 4000 high image gives heightRatio
     * round(5.0)=5 and widthRatio round(6.25)=6, so 5. A 1000x600 image gives round(0.75)=1 and
     * round(2.08)=2, so 1.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options,
                                            int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        // 源图片的高度和宽度
        final int height = options.outHeight;
        final int width = options.outWidth;
        // When both dimensions fit the target, the factor stays 1 and the image is decoded at full
        // size.
        if (height > reqHeight || width > reqWidth) {
            // 计算出实际宽高和目标宽高的比率
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            // 选择宽和高中最小的比率作为inSampleSize的值，这样可以保证最终图片的宽和高
            // 一定都会大于等于目标的宽和高。
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }
}
