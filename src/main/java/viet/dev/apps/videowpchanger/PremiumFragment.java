package viet.dev.apps.videowpchanger;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The premium upgrade screen: offers the lifetime product and the monthly and yearly
 * subscriptions, with the prices the store gives; a tap starts the purchase of that product.
 */
public class PremiumFragment extends BaseFragment {
    private Button btnLifetime;
    private Button btnMonthly;
    private Button btnYearly;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_premium;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        btnLifetime = view.findViewById(R.id.btnLifetime);
        btnMonthly = view.findViewById(R.id.btnMonthly);
        btnYearly = view.findViewById(R.id.btnYearly);
        setClickListener(btnLifetime, v -> mainActivity.queryPurchasesForProduct("product_premium"));
        setClickListener(btnMonthly, v -> mainActivity.queryPurchasesForProduct("premium_monthly"));
        setClickListener(btnYearly, v -> mainActivity.queryPurchasesForProduct("premium_yearly"));
        setClickListener(view.findViewById(R.id.btnClose), v -> mainActivity.openPhotosPage(-1));
        showOffers();
        mainActivity.querySubscriptionDetails(this::showOffers);
    }

    private void showOffers() {
        if (!isAdded() || btnLifetime == null) return;
        if (mainActivity.premiumOffer != null) {
            btnLifetime.setText(getString(R.string.btn_premium_lifetime, mainActivity.premiumOffer.getFormattedPrice()));
        }
        if (mainActivity.monthlyPhase != null) {
            btnMonthly.setText(getString(R.string.btn_premium_monthly, mainActivity.monthlyPhase.getFormattedPrice()));
        }
        if (mainActivity.yearlyPhase != null) {
            btnYearly.setText(getString(R.string.btn_premium_yearly, mainActivity.yearlyPhase.getFormattedPrice()));
        }
    }
}
