/*
 * Shows the company profile screen and carries out what AboutUsPresenter decides. The presenter
 * gets a repository of API data sources, the colour resolver and the SDK level, and calls back
 * into this activity as both its view and its navigator. onCreate wires every click to a presenter
 * method and only then calls initialize, and the lifecycle callbacks pass resume, pause and
 * destroy on to the presenter. The activity keeps only the two open dialogs, so it can dismiss
 * them on request, plus the resolver it shares with the presenter.
 */
package com.valteno.creatuaplicacion.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.valteno.creatuaplicacion.R;
import com.valteno.creatuaplicacion.datasource.api.GetCompanyApiImpl;
import com.valteno.creatuaplicacion.datasource.api.GetDesignApiImpl;
import com.valteno.creatuaplicacion.global.CT;
import com.valteno.creatuaplicacion.global.domain.ResolveColor;
import com.valteno.creatuaplicacion.global.model.CImage;
import com.valteno.creatuaplicacion.global.model.Company;
import com.valteno.creatuaplicacion.global.model.Design;
import com.valteno.creatuaplicacion.global.model.Schedule;
import com.valteno.creatuaplicacion.global.model.ShareAppInfo;
import com.valteno.creatuaplicacion.repository.UserRepository;
import com.valteno.creatuaplicacion.ui.presenter.AboutUsPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * The company profile screen, the app's launcher.
 */
public class AboutUsActivity extends Activity implements AboutUsPresenter.MVPView, AboutUsPresenter.Navigator {

    /**
     * Shared with the presenter, so both turn colour strings into colour ints the same way.
     */
    private final ResolveColor resolveColor = new ResolveColor();
    private AboutUsPresenter presenter;
    /**
     * Kept so that closeShareDialog can dismiss it; it stays null until the first share dialog is
     * shown.
     */
    private AlertDialog shareDialog;
    /**
     * Holds only the latest schedule or social network dialog, because each new one replaces the
     * reference, so closePendingDialogs can dismiss just that one.
     */
    private AlertDialog pendingDialog;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        // The presenter receives Build.VERSION.SDK_INT, so any choice that depends on the Android
        // version is made there and not here.
        presenter = new AboutUsPresenter(this, new UserRepository(new GetDesignApiImpl(), new GetCompanyApiImpl()), resolveColor, Build.VERSION.SDK_INT);
        presenter.setView(this);
        presenter.setNavigator(this);
        findViewById(R.id.about_text).setOnClickListener(v -> presenter.onAboutUsTextClicked());
        findViewById(R.id.schedule_button).setOnClickListener(v -> presenter.onTimetableClicked());
        findViewById(R.id.instagram).setOnClickListener(v -> presenter.onInstagramClicked());
        findViewById(R.id.twitter).setOnClickListener(v -> presenter.onTwitterButtonClicked());
        findViewById(R.id.facebook).setOnClickListener(v -> presenter.onFacebookButtonClicked());
        findViewById(R.id.google_plus).setOnClickListener(v -> presenter.onGooglePlusButtonClicked());
        findViewById(R.id.youtube).setOnClickListener(v -> presenter.onYouTubeButtonClicked());
        findViewById(R.id.linkedin).setOnClickListener(v -> presenter.onLinkedInButtonClicked());
        // Called last, once the view, the navigator and every click listener are in place.
        presenter.initialize();
    }

    @Override protected void onResume() { super.onResume(); presenter.resume(); }
    /**
     * The presenter pauses before the activity's own onPause and is destroyed before
     * super.onDestroy, the reverse of the order used in onResume.
     */
    @Override protected void onPause() { presenter.pause(); super.onPause(); }
    @Override protected void onDestroy() { presenter.destroy(); super.onDestroy(); }
    /**
     * findViewById's generic return type lets this return a TextView without a cast; an id that
     * belongs to another view type throws ClassCastException.
     */
    private TextView text(int id) { return findViewById(id); }

    /**
     * GONE, not INVISIBLE, so a hidden view takes up no space in the layout.
     */
    private void setVisible(int id, boolean visible) {
        findViewById(id).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Sets the text and then reveals the view, so a contact field appears only once the presenter
     * supplies a value for it.
     */
    private void showField(int id, String value) {
        text(id).setText(value);
        setVisible(id, true);
    }

    /**
     * Index 0 of getCompoundDrawables is the left drawable, and mutate() keeps the tint off other
     * views that share the same drawable resource. That slot must hold a drawable, and
     * Color.parseColor throws IllegalArgumentException on a string it can't parse.
     */
    private void tintIcon(int id, String color) {
        text(id).getCompoundDrawables()[0].mutate().setTint(resolveColor.resolveColor(color));
    }

    @Override public void showCompany(Company company, Design design) { text(R.id.company_name).setText(company.getName()); }

    @Override public void updateCompanyInfoFont(String fontName) {
        // Typeface.create falls back to the default family for an unknown name; the company name
        // gets this typeface in bold and the biography gets it unchanged.
        Typeface typeface = Typeface.create(fontName, Typeface.NORMAL);
        text(R.id.company_name).setTypeface(typeface, Typeface.BOLD);
        text(R.id.biography).setTypeface(typeface);
    }

    @Override public void updateCompanyInfoColor(int color) {
        text(R.id.company_name).setTextColor(color);
        text(R.id.biography).setTextColor(color);
    }

    @Override public void tintOpeningSchedule(int color) { text(R.id.schedule_header).setTextColor(color); }
    @Override public void showError(String message) { Toast.makeText(this, message, Toast.LENGTH_LONG).show(); }
    /**
     * Reuses the toast path with the no-connection string resource.
     */
    @Override public void showNoInternetMessage() { showError(getString(R.string.no_internet)); }
    @Override public void showCompanyBiography(Company company, Design design) { text(R.id.biography).setText(company.getBiography()); }

    @Override public void showImages(List<CImage> imageList) {
        LinearLayout gallery = findViewById(R.id.gallery_images);
        // Cleared first, so a second call replaces the thumbnails instead of adding to them.
        gallery.removeAllViews();
        // Converts 120 dp to pixels: at a density of 2.0 each thumbnail is 240 px high and 240 * 4
        // / 3 = 320 px wide.
        int height = (int) (120 * getResources().getDisplayMetrics().density);
        for (CImage image : imageList) {
            ImageView picture = new ImageView(this);
            picture.setScaleType(ImageView.ScaleType.CENTER_CROP);
            picture.setLayoutParams(new LinearLayout.LayoutParams(height * 4 / 3, height));
            // The 8 on the right is in raw pixels, not dp, and separates neighbouring thumbnails.
            picture.setPadding(0, 0, 8, 0);
            // Each listener captures its own image, which is what the presenter receives on a
            // click.
            picture.setOnClickListener(v -> presenter.onImageClicked(image));
            // Picasso shows the placeholder until the download finishes, then fills the ImageView
            // asynchronously.
            Picasso.with(this).load(image.getRemoteUrl()).placeholder(R.drawable.placeholder).into(picture);
            gallery.addView(picture);
        }
        setVisible(R.id.gallery, true);
    }

    @Override public void hideImageGallery() { setVisible(R.id.gallery, false); }
    @Override public void showScheduleWidgets() { setVisible(R.id.schedule_header, true); }

    @Override public void showShareAppDialog() {
        // The name and store link are built here and passed back to the presenter with whichever
        // option is picked.
        ShareAppInfo info = new ShareAppInfo(getString(R.string.app_name), CT.GOOGLE_PLAY_URL);
        String[] apps = {getString(R.string.whatsapp), getString(R.string.facebook), getString(R.string.twitter), getString(R.string.other)};
        // which is the index into apps: 0 is WhatsApp, 1 Facebook and 2 Twitter, while 3, the last
        // entry, falls through to the else branch.
        shareDialog = new AlertDialog.Builder(this).setTitle(R.string.share_app).setItems(apps, (dialog, which) -> {
            if (which == 0) {
                presenter.onShareWhatsAppSelected(info);
            } else if (which == 1) {
                presenter.onShareFacebookSelected(info);
            } else if (which == 2) {
                presenter.onShareTwitterSelected(info);
            } else {
                presenter.onShareOtherSelected(info);
            }
        }).setNegativeButton(android.R.string.cancel, (dialog, which) -> presenter.onShareDialogCanceled()).show();
    }

    @Override public void closeShareDialog() {
        if (shareDialog != null) {
            shareDialog.dismiss();
        }
    }

    @Override public void showScheduleDialogUsingDesign(Company company, Design design) {
        // Joins one "day: hours" line per schedule, each followed by CT.ENDL, into a single text
        // for the dialog.
        StringBuilder schedules = new StringBuilder();
        for (Schedule schedule : company.getSchedules()) {
            schedules.append(schedule.getDay()).append(": ").append(schedule.getHours()).append(CT.ENDL);
        }
        TextView list = new TextView(this);
        list.setText(schedules.toString().trim());
        list.setPadding(48, 32, 48, 0);
        // The font and the colour follow the design only when it sets them; otherwise the TextView
        // keeps its defaults.
        if (design.hasDescriptionFontName()) {
            list.setTypeface(Typeface.create(design.getDescriptionFontName(), Typeface.NORMAL));
        }
        if (design.hasDescriptionFontColor()) {
            list.setTextColor(resolveColor.resolveColor(design.getDescriptionFontColor()));
        }
        pendingDialog = new AlertDialog.Builder(this).setTitle(R.string.schedule).setView(list).setPositiveButton(android.R.string.ok, null).show();
    }

    @Override public void hideBiographyLabel() { setVisible(R.id.biography_label, false); }
    @Override public void showBiographyLabel() { setVisible(R.id.biography_label, true); }
    @Override public void showScheduleButton() { setVisible(R.id.schedule_button, true); }
    @Override public void hideScheduleButton() { setVisible(R.id.schedule_button, false); }

    /**
     * Does nothing when neither a schedule dialog nor a social network dialog has been shown yet.
     */
    @Override public void closePendingDialogs() {
        if (pendingDialog != null) {
            pendingDialog.dismiss();
        }
    }

    /**
     * Each of these show calls fills one field's TextView and makes it visible; the tint calls
     * below colour the icon of the same view.
     */
    @Override public void showInstagramField(String value) { showField(R.id.instagram, value); }
    @Override public void showTwitterField(String value) { showField(R.id.twitter, value); }
    @Override public void showFacebookField(String value) { showField(R.id.facebook, value); }
    @Override public void showGooglePlusField(String value) { showField(R.id.google_plus, value); }
    @Override public void showTelephoneField(String value) { showField(R.id.telephone, value); }
    @Override public void showYouTubeField(String value) { showField(R.id.youtube, value); }
    @Override public void showEmailField(String value) { showField(R.id.email, value); }
    @Override public void showWebField(String value) { showField(R.id.web, value); }
    @Override public void showAddressField(String value) { showField(R.id.address, value); }
    @Override public void showLinkedInField(String value) { showField(R.id.linkedin, value); }
    /**
     * Each colour string goes through ResolveColor before it tints the left drawable of the
     * matching field.
     */
    @Override public void tintInstagramIcon(String value) { tintIcon(R.id.instagram, value); }
    @Override public void tintTwitterIcon(String value) { tintIcon(R.id.twitter, value); }
    @Override public void tintFacebookIcon(String value) { tintIcon(R.id.facebook, value); }
    @Override public void tintGooglePlusIcon(String value) { tintIcon(R.id.google_plus, value); }
    @Override public void tintTelephoneIcon(String value) { tintIcon(R.id.telephone, value); }
    @Override public void tintYouTubeIcon(String value) { tintIcon(R.id.youtube, value); }
    @Override public void tintEmailIcon(String value) { tintIcon(R.id.email, value); }
    @Override public void tintWebIcon(String value) { tintIcon(R.id.web, value); }
    @Override public void tintAddressIcon(String value) { tintIcon(R.id.address, value); }
    @Override public void tintLinkedInIcon(String value) { tintIcon(R.id.linkedin, value); }

    @Override public void showSocialNetworkDialog(String name, String message, String url) {
        // OK sends the url to the presenter, while Cancel has no listener and only closes the
        // dialog.
        pendingDialog = new AlertDialog.Builder(this).setTitle(name).setMessage(message)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> presenter.onSocialNetworkDialogAccepted(url))
                .setNegativeButton(android.R.string.cancel, null).show();
    }

    /** Sends the app's name and store link to that package, or through a chooser when it is null. */
    private void share(ShareAppInfo info, String packageName) {
        // setPackage(null) leaves the intent open to any app that accepts plain text, and the
        // chooser then lists those apps.
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").setPackage(packageName)
                .putExtra(Intent.EXTRA_SUBJECT, info.getAppName())
                .putExtra(Intent.EXTRA_TEXT, info.getAppName() + " " + info.getUrl());
        // With a package set, startActivity goes straight to that app and throws
        // ActivityNotFoundException when it isn't installed.
        startActivity(packageName != null ? intent : Intent.createChooser(intent, getString(R.string.share_app)));
    }

    @Override public void shareOnWhatsApp(ShareAppInfo shareAppInfo) { share(shareAppInfo, CT.PACKAGE_WHATSAPP); }
    @Override public void shareOnFacebook(ShareAppInfo shareAppInfo) { share(shareAppInfo, CT.PACKAGE_FACEBOOK); }
    @Override public void shareOnTwitter(ShareAppInfo shareAppInfo) { share(shareAppInfo, CT.PACKAGE_TWITTER); }
    @Override public void shareOnOthers(ShareAppInfo shareAppInfo) { share(shareAppInfo, null); }

    @Override public void navigateToZoomableImageScreen(ArrayList<String> images, int position) {
        // Passes the full list of image URLs and the index of the clicked one, under keys taken
        // from CT.
        startActivity(new Intent(this, ImageActivity.class).putStringArrayListExtra(CT.EXTRA_IMAGES, images).putExtra(CT.EXTRA_CLICKED_INDEX, position));
    }

    /**
     * Uri.parse accepts any string; when no app can handle the URL, startActivity throws
     * ActivityNotFoundException.
     */
    @Override public void openBrowser(String url) { startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url))); }
}
