/*
 * Supplies a fixed Company with no network access. Both getCompany variants build the same sample
 * clinic, and the listener variant reports it synchronously through onSuccess.
 */
package com.valteno.creatuaplicacion.datasource.mock;

import com.valteno.creatuaplicacion.global.CT;
import com.valteno.creatuaplicacion.global.model.Company;
import com.valteno.creatuaplicacion.usecase.get.GetCompany;

public class GetCompanyMockImpl implements GetCompany {
    @Override
    public void getCompany(Listener listener) {
        listener.onSuccess(getCompany());
    }

    @Override
    public Company getCompany() {
        // A fresh instance is built on each call and placed at CT's default coordinates.
        Company company = new Company();
        company.setId(1L);
        company.setName("Sample Clinic");
        company.setLatitude(CT.DEFAULT_LAT);
        company.setLongitude(CT.DEFAULT_LON);
        company.setAddress("C\\ Mayor 1, 00000 Villaejemplo");
        return company;
    }
}
