/*
 * Binds views from a layout into fields of a BuyCurrency activity and later clears them again. A
 * constructor looks up twelve pairs of views, an ImageView and a TextView per currency, under a
 * root view and assigns each to the matching field of the target. unbind reverses this by nulling
 * every field it set. The calls must follow the order construct, then unbind at most once; a
 * second unbind throws.
 */
package com.raltaNo.arabAsianServices.appArabAsianServices.buyCurrency;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltaNo.arabAsianServices.R;

public class BuyCurrency_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind runs; null here means the bindings were already cleared,
   * which unbind checks.
   */
  private BuyCurrency target;

  /**
   * Uses the activity window's decor view as the lookup root, so the activity's content view must
   * already be set before this runs, or the required lookups below fail.
   */
  @UiThread
  public BuyCurrency_ViewBinding(BuyCurrency target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Searches for each view id under source rather than the whole window, so any root that contains
   * the layout works. Each lookup is required and typed: a missing id or a view of the wrong class
   * fails here, and the quoted field name is used in that error message.
   */
  @UiThread
  public BuyCurrency_ViewBinding(BuyCurrency target, View source) {
    this.target = target;

    // Assignments go in pairs, the image first and then its text view, for each currency id; a new
    // currency needs both fields on BuyCurrency and both ids in the layout.
    target.currencyExchangeUsd = Utils.findRequiredViewAsType(source, R.id.currency_exchange_usd, "field 'currencyExchangeUsd'", ImageView.class);
    target.currencyExchangeUsdTextview = Utils.findRequiredViewAsType(source, R.id.currency_exchange_usd_textview, "field 'currencyExchangeUsdTextview'", TextView.class);
    target.currencyExchangeEur = Utils.findRequiredViewAsType(source, R.id.currency_exchange_eur, "field 'currencyExchangeEur'", ImageView.class);
    target.currencyExchangeEurTextview = Utils.findRequiredViewAsType(source, R.id.currency_exchange_eur_textview, "field 'currencyExchangeEurTextview'", TextView.class);
    target.currencyExchangeGbr = Utils.findRequiredViewAsType(source, R.id.currency_exchange_gbr, "field 'currencyExchangeGbr'", ImageView.class);
    target.currencyExchangeGbrTextview = Utils.findRequiredViewAsType(source, R.id.currency_exchange_gbr_textview, "field 'currencyExchangeGbrTextview'", TextView.class);
    target.currencyExchangeAud = Utils.findRequiredViewAsType(source, R.id.currency_exchange_aud, "field 'currencyExchangeAud'", ImageView.class);
    target.currencyExchangeAudTextview = Utils.findRequiredViewAsType(source, R.id.currency_exchange_aud_textview, "field 'currencyExchangeAudTextview'", TextView.class);
    target.currencyExchangeCda = Utils.findRequiredViewAsType(source, R.id.currency_exchange_cda, "field 'currencyExchangeCda'", ImageView.class);
    target.currencyExchangeCdaTextview = Utils.findRequiredViewAsType(source, R.id.currency_exchange_cda_textview, "field 'currencyExchangeCdaTextview'", TextView.class);
    target.currencyExchangeYen = Utils.findRequiredViewAsType(source, R.id.currency_exchange_yen, "field 'currencyExchangeYen'", ImageView.class);
    target.currencyExchangeYenTextview = Utils.findRequiredViewAsType(source, R.id.currency_exchange_yen_textview, "field 'currencyExchangeYenTextview'", TextView.class);
    target.currencyExchangeMyr = Utils.findRequiredViewAsType(source, R.id.currency_exchange_myr, "field 'currencyExchangeMyr'", ImageView.class);
    target.currencyExchangeMyrTextview = Utils.findRequiredViewAsType(source, R.id.currency_exchange_myr_textview, "field 'currencyExchangeMyrTextview'", TextView.class);
    target.currencyExchangeSgd = Utils.findRequiredViewAsType(source, R.id.currency_exchange_sgd, "field 'currencyExchangeSgd'", ImageView.class);
    target.currencyExchangeSgdTextview = Utils.findRequiredViewAsType(source, R.id.currency_exchange_sgd_textview, "field 'currencyExchangeSgdTextview'", TextView.class);
    target.currencyExchangeChf = Utils.findRequiredViewAsType(source, R.id.currency_exchange_chf, "field 'currencyExchangeChf'", ImageView.class);
    target.currencyExchangeChfTextview = Utils.findRequiredViewAsType(source, R.id.currency_exchange_chf_textview, "field 'currencyExchangeChfTextview'", TextView.class);
    target.currencyExchangeThb = Utils.findRequiredViewAsType(source, R.id.currency_exchange_thb, "field 'currencyExchangeThb'", ImageView.class);
    target.currencyExchangeThbTextview = Utils.findRequiredViewAsType(source, R.id.currency_exchange_thb_textview, "field 'currencyExchangeThbTextview'", TextView.class);
    target.currencyExchangeNzd = Utils.findRequiredViewAsType(source, R.id.currency_exchange_nzd, "field 'currencyExchangeNzd'", ImageView.class);
    target.currencyExchangeNzdTextview = Utils.findRequiredViewAsType(source, R.id.currency_exchange_nzd_textview, "field 'currencyExchangeNzdTextview'", TextView.class);
    target.currencyExchangeUae = Utils.findRequiredViewAsType(source, R.id.currency_exchange_uae, "field 'currencyExchangeUae'", ImageView.class);
    target.currencyExchangeUaeTextview = Utils.findRequiredViewAsType(source, R.id.currency_exchange_uae_textview, "field 'currencyExchangeUaeTextview'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the field into a local before the null check so the rest of the method works on that
    // local even after this.target is cleared.
    BuyCurrency target = this.target;
    // A second call finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the guard above trips on any later call.
    this.target = null;

    // Nulls each of the 24 fields assigned in the constructor so the activity keeps no references
    // to views from the layout after teardown; the list must stay in step with the constructor.
    target.currencyExchangeUsd = null;
    target.currencyExchangeUsdTextview = null;
    target.currencyExchangeEur = null;
    target.currencyExchangeEurTextview = null;
    target.currencyExchangeGbr = null;
    target.currencyExchangeGbrTextview = null;
    target.currencyExchangeAud = null;
    target.currencyExchangeAudTextview = null;
    target.currencyExchangeCda = null;
    target.currencyExchangeCdaTextview = null;
    target.currencyExchangeYen = null;
    target.currencyExchangeYenTextview = null;
    target.currencyExchangeMyr = null;
    target.currencyExchangeMyrTextview = null;
    target.currencyExchangeSgd = null;
    target.currencyExchangeSgdTextview = null;
    target.currencyExchangeChf = null;
    target.currencyExchangeChfTextview = null;
    target.currencyExchangeThb = null;
    target.currencyExchangeThbTextview = null;
    target.currencyExchangeNzd = null;
    target.currencyExchangeNzdTextview = null;
    target.currencyExchangeUae = null;
    target.currencyExchangeUaeTextview = null;
  }
}
