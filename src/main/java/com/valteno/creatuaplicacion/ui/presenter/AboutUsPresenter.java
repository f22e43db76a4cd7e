/*
 * Runs the about-us screen. initialize fetches the design first, and each of its three callbacks
 * then calls requestCompanyInfo, so the company request always follows the design outcome. The
 * company data decides which gallery, schedule, biography and contact widgets the view shows;
 * icons are tinted only when sdkVersion is Lollipop or newer. The fetched company and design are
 * kept in fields that the later click handlers (timetable, images, social links) read, while
 * sharing and opening links go through the navigator.
 */
package com.valteno.creatuaplicacion.ui.presenter;

import android.content.Context;
import android.os.Build;

import com.valteno.creatuaplicacion.R;
import com.valteno.creatuaplicacion.global.domain.ResolveColor;
import com.valteno.creatuaplicacion.global.model.CImage;
import com.valteno.creatuaplicacion.global.model.Company;
import com.valteno.creatuaplicacion.global.model.Design;
import com.valteno.creatuaplicacion.global.model.ShareAppInfo;
import com.valteno.creatuaplicacion.repository.UserRepository;
import com.valteno.creatuaplicacion.usecase.get.GetCompany;
import com.valteno.creatuaplicacion.usecase.get.GetDesign;

import java.util.ArrayList;
import java.util.List;

public class AboutUsPresenter extends Presenter<AboutUsPresenter.MVPView, AboutUsPresenter.Navigator> {

    UserRepository userRepository;
    ResolveColor resolveColor;
    /**
     * Compared against LOLLIPOP in isLollipop; onSdkVersionReceived can replace it, which only
     * affects checks made after the change.
     */
    int sdkVersion;
    Context context;

    /**
     * Start as empty instances so click handlers that run before any successful fetch call methods
     * on an object rather than on null; the success callbacks overwrite them.
     */
    Company company = new Company();
    Design design = new Design();

    public interface MVPView extends AbsMVPView {
        void showCompany(Company company, Design design);

        void updateCompanyInfoFont(String fontName);

        void updateCompanyInfoColor(int color);

        void tintOpeningSchedule(int color);

        void showError(String message);

        void showCompanyBiography(Company company, Design design);

        void showImages(List<CImage> imageList);

        void hideImageGallery();

        void showScheduleWidgets();

        void showShareAppDialog();

        void closeShareDialog();

        void showNoInternetMessage();

        void showScheduleDialogUsingDesign(Company company, Design design);

        void hideBiographyLabel();

        void showBiographyLabel();

        void showScheduleButton();

        void hideScheduleButton();

        void closePendingDialogs();

        void showInstagramField(String value);

        void showTwitterField(String value);

        void showFacebookField(String value);

        void showGooglePlusField(String value);

        void showTelephoneField(String value);

        void showYouTubeField(String value);

        void showEmailField(String value);

        void showWebField(String value);

        void showAddressField(String value);

        void showLinkedInField(String value);

        void tintInstagramIcon(String value);

        void tintTwitterIcon(String value);

        void tintFacebookIcon(String value);

        void tintGooglePlusIcon(String value);

        void tintTelephoneIcon(String value);

        void tintYouTubeIcon(String value);

        void tintEmailIcon(String value);

        void tintWebIcon(String value);

        void tintAddressIcon(String value);

        void tintLinkedInIcon(String value);

        void showSocialNetworkDialog(String name, String message, String url);
    }

    public interface Navigator extends AbsNavigator {

        void shareOnWhatsApp(ShareAppInfo shareAppInfo);

        void shareOnFacebook(ShareAppInfo shareAppInfo);

        void shareOnTwitter(ShareAppInfo shareAppInfo);

        void shareOnOthers(ShareAppInfo shareAppInfo);

        void navigateToZoomableImageScreen(ArrayList<String> images, int position);

        void openBrowser(String url);
    }

    public AboutUsPresenter(Context context, UserRepository userRepository, ResolveColor resolveColor, int sdkVersion) {
        this.context = context;
        this.userRepository = userRepository;
        this.resolveColor = resolveColor;
        this.sdkVersion = sdkVersion;
    }

    /**
     * On design failure the design field keeps its empty default while requestCompanyInfo gets
     * null, so showCompany sees null but the timetable dialog still gets the empty Design.
     */
    @Override public void initialize() {
        userRepository.getDesign(new GetDesign.Listener() {
            @Override public void onSuccess(Design design) {
                // Stored before the company request so onTimetableClicked later passes the loaded
                // design to the schedule dialog.
                AboutUsPresenter.this.design = design;
                requestCompanyInfo(design);
                // The opening-schedule tint depends on both a header color and API 21+, while font
                // and description color updates apply on any version.
                if (design.hasHeaderColor() && isLollipop()) {
                    int headerColor = resolveColor.resolveColor(design.getHeaderColor());
                    view.tintOpeningSchedule(headerColor);
                }

                if (design.hasTitleFontName()) {
                    view.updateCompanyInfoFont(design.getTitleFontName());
                }

                if (design.hasDescriptionFontColor()) {
                    int descriptionFontColor = resolveColor.resolveColor(design.getDescriptionFontColor());
                    view.updateCompanyInfoColor(descriptionFontColor);
                }
            }

            @Override public void onError(Exception e) {
                view.showError(e.getMessage());
                // Company info is still requested after a design error; the null design makes the
                // contact icons fall back to black.
                requestCompanyInfo(null);
            }

            @Override public void onNoInternetAvailable() {
                view.showError(context.getString(R.string.no_internet));
                requestCompanyInfo(null);
            }
        });
    }

    public void onSdkVersionReceived(int sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    @Override public void resume() {
    }

    @Override public void pause() {
    }

    /**
     * Closes both dialog kinds so none stays open after the presenter is destroyed.
     */
    @Override public void destroy() {
        view.closePendingDialogs();
        view.closeShareDialog();
    }

    /**
     * design may be null when it failed to load, and every use below must tolerate that.
     */
    protected void requestCompanyInfo(final Design design) {
        userRepository.getCompany(new GetCompany.Listener() {
            @Override public void onSuccess(Company c) {
                // Kept so the click handlers act on the last loaded company instead of the empty
                // default.
                company = c;

                if (c.hasImages()) {
                    view.showImages(c.getImages());
                } else {
                    view.hideImageGallery();
                }

                view.showCompany(c, design);

                // The widgets are only ever shown here, never hidden, unlike the schedule button
                // just below, which gets both branches.
                if (c.hasSchedules()) {
                    view.showScheduleWidgets();
                }

                if (c.hasSchedules()) {
                    view.showScheduleButton();
                } else {
                    view.hideScheduleButton();
                }

                if (c.hasBiography()) {
                    view.showCompanyBiography(c, design);
                    view.showBiographyLabel();
                } else {
                    view.hideBiographyLabel();
                }

                // Design is null when it could not be loaded; fall back to black icons
                String companyIconColor;
                if (design != null && design.hasButtonBackgroundColor()) {
                    companyIconColor = design.getButtonsBackgroundColor();
                } else {
                    companyIconColor = "#000000";
                }

                // Each contact field is shown only when present; absent fields get no hide call
                // from this method.
                if (c.hasInstagramUrl()) {
                    view.showInstagramField(c.getInstagramUrl());
                    if (isLollipop()) {
                        view.tintInstagramIcon(companyIconColor);
                    }
                }

                if (c.hasTwitterUrl()) {
                    view.showTwitterField(c.getTwitterUrl());
                    if (isLollipop()) {
                        view.tintTwitterIcon(companyIconColor);
                    }
                }

                if (c.hasFacebookUrl()) {
                    view.showFacebookField(c.getFacebookUrl());
                    if (isLollipop()) {
                        view.tintFacebookIcon(companyIconColor);
                    }
                }

                if (c.hasGooglePlusUrl()) {
                    view.showGooglePlusField(c.getGooglePlusUrl());
                    if (isLollipop()) {
                        view.tintGooglePlusIcon(companyIconColor);
                    }
                }

                // One phone icon serves both numbers, so it is tinted once if either exists,
                // independent of which text is chosen below.
                if (c.hasTelephone() || c.hasTelephone2()) {
                    if (isLollipop()) {
                        view.tintTelephoneIcon(companyIconColor);
                    }
                }

                // With both numbers, e.g. "600111222" and "600333444", the field shows "600111222
                // - 600333444"; with only one, that number alone; with neither, no call.
                if (c.hasTelephone() && c.hasTelephone2()) {
                    String phones = String.format("%s - %s", c.getTelephone(), c.getTelephone2());
                    view.showTelephoneField(phones);
                } else if (c.hasTelephone2()){
                    view.showTelephoneField(c.getTelephone2());
                } else if (c.hasTelephone()) {
                    view.showTelephoneField(c.getTelephone());
                }

                if (c.hasYouTubeUrl()) {
                    view.showYouTubeField(c.getYouTubeUrl());
                    if (isLollipop()) {
                        view.tintYouTubeIcon(companyIconColor);
                    }
                }

                if (c.hasEmail()) {
                    view.showEmailField(c.getEmail());
                    if (isLollipop()) {
                        view.tintEmailIcon(companyIconColor);
                    }
                }

                if (c.hasWebView()) {
                    view.showWebField(c.getWebsite());
                    if (isLollipop()) {
                        view.tintWebIcon(companyIconColor);
                    }
                }

                if (c.hasAddress()) {
                    view.showAddressField(c.getAddress());
                    if (isLollipop()) {
                        view.tintAddressIcon(companyIconColor);
                    }
                }

                if (c.hasLinkedInUrl()) {
                    view.showLinkedInField(c.getLinkedInUrl());
                    if (isLollipop()) {
                        view.tintLinkedInIcon(companyIconColor);
                    }
                }

            }

            // A failed company fetch is reported but not retried, and the view keeps whatever
            // state it had.
            @Override public void onError(Exception e) {
                view.showError(e.getMessage());
            }

            @Override public void onNoInternetAvailable() {
                view.showNoInternetMessage();
            }
        });
    }

    /**
     * True for API 21 and above, based on the stored sdkVersion rather than the running device.
     */
    private boolean isLollipop() {
        return (sdkVersion >= Build.VERSION_CODES.LOLLIPOP);
    }

    public void onAboutUsTextClicked() {
        view.showShareAppDialog();
    }

    public void onShareWhatsAppSelected(ShareAppInfo shareAppInfo) {
        navigator.shareOnWhatsApp(shareAppInfo);
    }

    public void onShareFacebookSelected(ShareAppInfo shareAppInfo) {
        navigator.shareOnFacebook(shareAppInfo);
    }

    public void onShareTwitterSelected(ShareAppInfo shareAppInfo) {
        navigator.shareOnTwitter(shareAppInfo);
    }

    public void onShareDialogCanceled() {
        view.closeShareDialog();
    }

    public void onShareOtherSelected(ShareAppInfo shareAppInfo) {
        navigator.shareOnOthers(shareAppInfo);
    }

    /**
     * Guards against a company without schedules, including the empty default before the fetch
     * succeeds.
     */
    public void onTimetableClicked() {
        if (company != null && company.hasSchedules()) {
            view.showScheduleDialogUsingDesign(company, design);
        }
    }

    /**
     * Builds the URL list in gallery order and opens it at the clicked image; indexOf relies on
     * CImage equality and yields -1 if the image is not in the company list.
     */
    public void onImageClicked(CImage image) {
        ArrayList<String> imagesArray = new ArrayList<>();
        for (CImage cImage : company.getImages()) {
            imagesArray.add(cImage.getRemoteUrl());
        }

        navigator.navigateToZoomableImageScreen(imagesArray,  company.getImages().indexOf(image));
    }

    /**
     * The dialog shows a localized network name and link text; accepting it sends the URL back
     * through onSocialNetworkDialogAccepted.
     */
    public void onInstagramClicked() {
        if (company.hasInstagramUrl()) {
            view.showSocialNetworkDialog(context.getString(R.string.instagram), context.getString(R.string.instagram_link_text),  company.getInstagramUrl());
        }
    }

    public void onFacebookButtonClicked() {
        if (company.hasFacebookUrl()) {
            view.showSocialNetworkDialog(context.getString(R.string.facebook), context.getString(R.string.facebook_link_text),  company.getFacebookUrl());
        }
    }

    public void onTwitterButtonClicked() {
        if (company.hasTwitterUrl()) {
            view.showSocialNetworkDialog(context.getString(R.string.twitter), context.getString(R.string.twitter_link_text),  company.getTwitterUrl());
        }
    }

    public void onLinkedInButtonClicked() {
        if (company.hasLinkedInUrl()) {
            view.showSocialNetworkDialog(context.getString(R.string.linkedin), context.getString(R.string.linkedin_link_text),  company.getLinkedInUrl());
        }
    }

    public void onGooglePlusButtonClicked() {
        if (company.hasGooglePlusUrl()) {
            view.showSocialNetworkDialog(context.getString(R.string.google_plus), context.getString(R.string.googleplus_link_text),  company.getGooglePlusUrl());
        }
    }

    public void onYouTubeButtonClicked() {
        if (company.hasYouTubeUrl()) {
            view.showSocialNetworkDialog(context.getString(R.string.youtube), context.getString(R.string.youtube_link_text),  company.getYouTubeUrl());
        }
    }

    /**
     * Opens whatever URL the social network dialog returned.
     */
    public void onSocialNetworkDialogAccepted(String url) {
        navigator.openBrowser(url);
    }
}
