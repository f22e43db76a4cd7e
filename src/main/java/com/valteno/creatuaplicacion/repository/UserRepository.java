/*
 * Forwards design and company requests to the injected data sources, leaving each answer to the
 * listener passed in; AboutUsActivity builds it with the API implementations.
 */
package com.valteno.creatuaplicacion.repository;

import com.valteno.creatuaplicacion.usecase.get.GetCompany;
import com.valteno.creatuaplicacion.usecase.get.GetDesign;

public class UserRepository {
    GetDesign getDesign;
    GetCompany getCompany;

    public UserRepository(GetDesign getDesign, GetCompany getCompany) {
        this.getDesign = getDesign;
        this.getCompany = getCompany;
    }

    public void getDesign(GetDesign.Listener listener) {
        getDesign.getDesign(listener);
    }

    public void getCompany(GetCompany.Listener listener) {
        getCompany.getCompany(listener);
    }
}
