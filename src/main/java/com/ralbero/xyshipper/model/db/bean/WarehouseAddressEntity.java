package com.ralbero.xyshipper.model.db.bean;

/**
 * A warehouse address row; the table is kept only so that upgrades migrate it.
 */
public class WarehouseAddressEntity {
    private Long id;
    private String address;

    public WarehouseAddressEntity(Long id, String address) {
        this.id = id;
        this.address = address;
    }

    public WarehouseAddressEntity() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
