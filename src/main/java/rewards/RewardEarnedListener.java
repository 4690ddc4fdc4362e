package rewards;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.ralbelix.extras.revenue.GoogleRevenue;

/**
 * Grants the ad-free days when the user has watched a rewarded ad.
 */
public final class RewardEarnedListener implements OnUserEarnedRewardListener {
    public final GoogleRevenue revenue;

    public RewardEarnedListener(GoogleRevenue revenue) {
        this.revenue = revenue;
    }

    @Override
    public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
        revenue.onRewardEarned();
    }
}
