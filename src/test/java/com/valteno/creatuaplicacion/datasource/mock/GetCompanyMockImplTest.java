/*
 * Checks that GetCompanyMockImpl gives the same sample company both through the listener and as
 * the return of getCompany(). The list is read right after, with no waiting, so the listener path
 * must call onSuccess before getCompany(Listener) returns.
 */
package com.valteno.creatuaplicacion.datasource.mock;

import static org.junit.Assert.assertEquals;

import com.valteno.creatuaplicacion.global.model.Company;
import com.valteno.creatuaplicacion.usecase.get.GetCompany;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class GetCompanyMockImplTest {
    @Test public void givesTheSampleCompanyDirectlyAndThroughTheListener() {
        final List<Company> companies = new ArrayList<>();
        GetCompanyMockImpl mock = new GetCompanyMockImpl();
        mock.getCompany(new GetCompany.Listener() {
            @Override public void onSuccess(Company company) { companies.add(company); }
            @Override public void onError(Exception e) { }
            @Override public void onNoInternetAvailable() { }
        });
        companies.add(mock.getCompany());
        for (Company company : companies) {
            assertEquals("Sample Clinic", company.getName());
            // The Java literal holds a single backslash.
            assertEquals("C\\ Mayor 1, 00000 Villaejemplo", company.getAddress());
        }
        // getCompany() added exactly one entry, so a size of 2 means onSuccess fired exactly once.
        assertEquals(2, companies.size());
    }
}
