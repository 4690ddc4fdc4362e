/*
 * Builds an ad request from stored consent, birthday and content-rating settings. The constructor
 * only stores its inputs. buildAdRequest reads the consent status from ConsentInformation on every
 * call, so the result follows the latest consent choice. Extras go into one bundle, and that
 * bundle is attached only when at least one extra was written.
 */
package app.billing;

import android.content.Context;
import android.os.Bundle;

import b.e.b.b.a.d;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;

import java.util.Calendar;
import java.util.Date;

public class AdRequestFactory {

    public Context context;
    public final BillingConfig.ContentRating skuConfig;
    public final boolean contentRatingEnabled;
    public final boolean nonPersonalizedAllowed;
    public Calendar birthday;

    //constructor
    public AdRequestFactory(Context context, BillingConfig.ContentRating skuConfig, boolean contentRatingEnabled, boolean nonPersonalizedAllowed, Calendar birthday) {
        this.context = context;
        this.skuConfig = skuConfig;
        this.contentRatingEnabled = contentRatingEnabled;
        this.nonPersonalizedAllowed = nonPersonalizedAllowed;
        this.birthday = birthday;
    }

    /**
     * Create request for AdMob.
     */
    public d buildAdRequest() {
        d.a request = new d.a();

        //this is to allow testing ads.
        request.a.d.add("B3EEABB8EE11C2BE770B684D95219ECB");

        //2a. cover all non-personalised requests

        Bundle bundle = new Bundle();
        // Becomes true when a key is put into the bundle, so an empty bundle is never attached.
        boolean extrasNeeded = false;
        // Any status other than PERSONALIZED counts, so UNKNOWN and NON_PERSONALIZED both send
        // npa=1; nothing is sent when nonPersonalizedAllowed is false.
        if (nonPersonalizedAllowed && ConsentInformation.getInstance(context).getConsentStatus()
                != ConsentStatus.PERSONALIZED) {

            bundle.putString("npa", "1");

            extrasNeeded = true;
        }

        //2b. set birthday only when it lies more than 3 years before the current date
        Calendar maxDate = Calendar.getInstance();
        maxDate.add(Calendar.YEAR, -3);

        // A null birthday is skipped, and because before() is strict, a birthday exactly three
        // years ago to the millisecond is not sent.
        if (birthday != null
                && birthday.before(maxDate)) {
            // This local shadows the field; the Date comes from the field's Calendar.
            Date birthday = this.birthday.getTime();
            request.a.g = birthday;
        }

        //2c. exclude all insensitive ads
        if (contentRatingEnabled
                && skuConfig != null) {
            // The rating code comes from skuConfig, so a null skuConfig sends no rating even when
            // the feature is enabled.
            bundle.putString("max_ad_content_rating",
                    skuConfig.code);

            extrasNeeded = true;
        }

        if (extrasNeeded) {
            //nonPersonalizedAds override may require this as well
            request.a(AdMobAdapter.class, bundle);
        }

        return new d(request, null);
    }
}
