/*
 * Runs the product detail screen through two independent loads. initialize fetches the design to
 * tint the header areas, set fonts and show add-to-cart only for online shops. onExtrasReceived
 * loads the product whose id is in the intent and renders its name, description, price and image.
 * sdkVersion is set only by onSdkVersionReceived and stays 0 until then, so the Nougat HTML path
 * is taken only if that call happens before the product callback runs. The loaded product replaces
 * an empty default and is what the cart and image handlers act on.
 */
package com.valteno.creatuaplicacion.ui.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.valteno.creatuaplicacion.R;
import com.valteno.creatuaplicacion.global.domain.ResolveColor;
import com.valteno.creatuaplicacion.global.model.Design;
import com.valteno.creatuaplicacion.global.model.Product;
import com.valteno.creatuaplicacion.repository.ProductRepository;
import com.valteno.creatuaplicacion.repository.UserRepository;
import com.valteno.creatuaplicacion.usecase.get.GetDesign;
import com.valteno.creatuaplicacion.usecase.get.GetProductById;

import java.util.ArrayList;

public class ProductDetailPresenter extends Presenter<ProductDetailPresenter.MVPView, ProductDetailPresenter.Navigator> {

    public interface MVPView extends AbsMVPView {
        void showAddToCartButton();

        void hideAddToCartButton();

        void showError(String message);

        void showProductName(String productName);

        void showDescriptionAsHtmlNougat(String htmlDescription);

        void showDescriptionAsHtml(String htmlDescription);

        void showDescription(String description);

        void showPrice(String text, int start, int end);

        void loadProductImage(String url, int productWidth, int productHeight);

        void showAddToCartDialog(Product product);

        void updateTitleFont(String titleFontName);

        void updateDescriptionFontColor(int rgb);

        void updateExpirationDateFont(String titleFont);

        void updatePriceFont(String titleFont);

        void tintToolbar(int headerColor);

        void tintTextStripe(int headerColor);

        void tintTextTimeAvailable(int headerColor);

        void showAddedToShoppingCartMessage();

        void updateDescriptionFontName(String descriptionFontName);

        void showNoInternetMessage();
    }

    public interface Navigator extends AbsNavigator {
        void navigateToShoppingCartScreen();

        void navigateToImageScreen(ArrayList<String> images, int position);
    }

    /**
     * Empty default so onAddToCartButtonClicked and onImageClicked have an object even before the
     * product loads; replaced in the product success callback.
     */
    Product product = new Product();
    ProductRepository productRepository;
    UserRepository userRepository;
    ResolveColor resolveColor;
    Context context;
    /**
     * Left at 0 by the constructor, so every version check fails until onSdkVersionReceived is
     * called.
     */
    int sdkVersion;

    public ProductDetailPresenter(Context context, ProductRepository productRepository, UserRepository userRepository, ResolveColor resolveColor) {
        this.context = context;
        this.productRepository = productRepository;
        this.userRepository = userRepository;
        this.resolveColor = resolveColor;
    }

    @Override public void initialize() {
        userRepository.getDesign(new GetDesign.Listener() {
            @Override public void onSuccess(Design design) {

                // One header color tints the toolbar, the text stripe and the availability text
                // together.
                if (design.hasHeaderColor()) {
                    int headerColor = resolveColor.resolveColor(design.getHeaderColor());

                    view.tintToolbar(headerColor);
                    view.tintTextStripe(headerColor);
                    view.tintTextTimeAvailable(headerColor);
                }

                // The add-to-cart button is only shown here, never hidden, so a shop without
                // online sales keeps whatever the layout's initial state is.
                if (design.hasOnlineShop()) {
                    view.showAddToCartButton();
                }

                if (design.hasDescriptionFontColor()) {
                    int descriptionFontColor = resolveColor.resolveColor(design.getDescriptionFontColor());
                    view.updateDescriptionFontColor(descriptionFontColor);
                }

                if (design.hasDescriptionFontName()) {
                    view.updateDescriptionFontName(design.getDescriptionFontName());
                }

                // The title font is also used for the expiration date and price texts.
                if (design.hasTitleFontName()) {
                    view.updateTitleFont(design.getTitleFontName());
                    view.updateExpirationDateFont(design.getTitleFontName());
                    view.updatePriceFont(design.getTitleFontName());
                }

            }

            @Override public void onError(Exception e) {
                view.showError(e.getMessage());
            }

            @Override public void onNoInternetAvailable() {
                view.showNoInternetMessage();
            }
        });
    }

    @Override public void resume() {
    }

    @Override public void pause() {
    }

    @Override public void destroy() {
    }

    /**
     * A null intent or a missing productId extra means no product is requested; the 0 default of
     * getLongExtra is never used because hasExtra is checked first.
     */
    public void onExtrasReceived(Intent data) {
        if (data != null && data.hasExtra("productId")) {
            long productId = data.getLongExtra("productId", 0);

            productRepository.getProductById(productId, new GetProductById.Listener() {
                @Override public void onSuccess(Product product) {
                    ProductDetailPresenter.this.product = product;
                    if (product.hasName()) {
                        view.showProductName(product.getName());
                    }

                    // HTML descriptions take the Nougat view method on API 24+ and the older one
                    // otherwise; a description without HTML is shown as plain text, and no
                    // description means no call.
                    if (product.hasDescription() && product.containsHtmlInDescription() && sdkVersion >= Build.VERSION_CODES.N) {
                        // Show html description in Nougat+
                        view.showDescriptionAsHtmlNougat(product.getDescription());
                    } else if (product.hasDescription() && product.containsHtmlInDescription()){
                        // Show html description in Marshmallow-
                        view.showDescriptionAsHtml(product.getDescription());
                    } else if (product.hasDescription()) {
                        view.showDescription(product.getDescription());
                    }

                    // Price only: the formatted price string with range 0..0. With a discount:
                    // "<price> <discount text>" with range 0 to the price length, e.g. formatted
                    // price "10,00" gives showPrice(text, 0, 5) covering the regular price part. A
                    // price of 0 or less without a discount shows an empty string.
                    if (product.getPrice() > 0 && product.getDiscountPrice() == 0 ) {
                        String price = context.getString(R.string.euro_inv_param, product.getFormattedPrice());
                        view.showPrice(price, 0, 0);
                    } else if (product.getDiscountPrice() > 0) {
                        String discount = context.getString(R.string.euro_discount_param, product.getFormattedDiscountPrice());
                        String formattedPriceWithDiscount = String.format("%s %s", product.getFormattedPrice(), discount);
                        view.showPrice(formattedPriceWithDiscount, 0, product.getFormattedPrice().length());
                    } else {
                        view.showPrice("", 0, 0);
                    }

                    if (product.hasImage() && product.hasImageDimensions()) {
                        // Images wider than 900 px are requested at half size in both dimensions,
                        // e.g. 1200x800 becomes 600x400; exactly 900 stays unchanged.
                        boolean manyPixels = (product.getWidth() > 900);

                        int width = manyPixels ? product.getWidth() / 2 : product.getWidth();
                        int height = manyPixels ? product.getHeight() / 2 : product.getHeight();

                        view.loadProductImage(product.getRemoteUrl(), width, height);
                    } else if (product.hasImage()) {
                        // Without known dimensions the raw width and height are passed through as
                        // they are.
                        view.loadProductImage(product.getRemoteUrl(), product.getWidth(), product.getHeight());
                    }
                }

                @Override public void onError(Exception e) {
                    view.showError(e.getMessage());
                }

                @Override public void onNoInternetAvailable() {
                    view.showNoInternetMessage();
                }
            });
        }
    }

    public void onAddToCartButtonClicked() {
        view.showAddToCartDialog(product);
    }

    /**
     * The quantity is always reset to 1 on the held product before it is added, so each
     * confirmation adds a single unit.
     */
    public void onAddToCartDialogAccepted() {
        product.setQuantity(1);
        productRepository.addToShoppingCart(product);
        view.showAddedToShoppingCartMessage();
    }

    public void onSnackbarActionButtonClicked() {
        navigator.navigateToShoppingCartScreen();
    }

    /**
     * Only the single product image is sent; the caller's id is passed through unchanged as the
     * start position in that one-element list.
     */
    public void onImageClicked(int id) {
        if (product != null && product.hasImage()) {
            ArrayList<String> images = new ArrayList<>();
            images.add(product.getRemoteUrl());
            navigator.navigateToImageScreen(images, id);
        }
    }

    public void onSdkVersionReceived(int sdkVersion) {
        this.sdkVersion = sdkVersion;
    }
}
