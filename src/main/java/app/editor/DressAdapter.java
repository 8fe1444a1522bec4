package app.editor;

import androidx.recyclerview.widget.RecyclerView;

import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixritro.women.saree.photo.editor.PhotoSuitActivity;

import kotlin.jvm.internal.Intrinsics;
import util.ExceptionUtils;
import kotlinx.coroutines.GlobalScope;
import coroutines.Coroutines;
import kotlinx.coroutines.Dispatchers;

/**
 * Dress thumbnail list. AppConstant.mode picks the set: 1 uses firstThumbs, 2 uses thirdThumbs, and
 * any other value uses fifthThumbs.
 */
public final class DressAdapter extends RecyclerView.Adapter {
    public final PhotoSuitActivity activity;
    public final MixPickCallbackHolder navigator;
    public final Integer[] firstThumbs = {2131165628, 2131165629, 2131165630, 2131165631, 2131165632, 2131165633, 2131165634, 2131165635, 2131165636, 2131165637, 2131165638, 2131165639, 2131165640, 2131165641, 2131165642, 2131165643, 2131165644, 2131165645, 2131165646, 2131165647, 2131165648, 2131165649, 2131165650, 2131165651, 2131165652};
    public final Integer[] secondThumbs = {2131165653, 2131165654, 2131165655, 2131165656, 2131165657, 2131165658, 2131165659, 2131165660, 2131165661, 2131165662, 2131165663, 2131165664, 2131165665, 2131165666, 2131165667, 2131165668, 2131165669, 2131165670, 2131165671, 2131165672, 2131165673, 2131165674, 2131165675, 2131165676, 2131165677};
    public final Integer[] thirdThumbs = {2131165382, 2131165383, 2131165384, 2131165385, 2131165386, 2131165387, 2131165388, 2131165389, 2131165390, 2131165391, 2131165392, 2131165393, 2131165394, 2131165395, 2131165396, 2131165397, 2131165398, 2131165399, 2131165400, 2131165401, 2131165402, 2131165403, 2131165404, 2131165405, 2131165406};
    public final Integer[] fourthThumbs = {2131165407, 2131165408, 2131165409, 2131165410, 2131165411, 2131165412, 2131165413, 2131165414, 2131165415, 2131165416, 2131165417, 2131165418, 2131165419, 2131165420, 2131165421, 2131165422, 2131165423, 2131165424, 2131165425, 2131165426, 2131165427, 2131165428, 2131165429, 2131165430, 2131165431};
    public final Integer[] fifthThumbs = {2131165433, 2131165434, 2131165435, 2131165436, 2131165437, 2131165438, 2131165439, 2131165440, 2131165441, 2131165442, 2131165443, 2131165444, 2131165445, 2131165446, 2131165447, 2131165448, 2131165449, 2131165450, 2131165451, 2131165452, 2131165453, 2131165454, 2131165455, 2131165456, 2131165457};
    public final Integer[] sixthThumbs = {2131165458, 2131165459, 2131165460, 2131165461, 2131165462, 2131165463, 2131165464, 2131165465, 2131165466, 2131165467, 2131165468, 2131165469, 2131165470, 2131165471, 2131165472, 2131165473, 2131165474, 2131165475, 2131165476, 2131165477, 2131165478, 2131165479, 2131165480, 2131165481, 2131165482};

    public DressAdapter(PhotoSuitActivity photoSuitActivity, MixPickCallbackHolder mixPickCallbackHolder) {
        Intrinsics.checkNotNullParameter(mixPickCallbackHolder, "navigateToNextScreen");
        this.activity = photoSuitActivity;
        this.navigator = mixPickCallbackHolder;
    }

    @Override
    public final int getItemCount() {
        SharedPreferences prefs = AppConstant.prefs;
        int i2 = AppConstant.mode;
        // The count must come from the same array that binding picks for the mode, or it indexes
        // past its end. Each of these arrays holds 25 entries.
        return i2 == 1 ? this.firstThumbs.length : i2 == 2 ? this.thirdThumbs.length : this.fifthThumbs.length;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder y_2, int i2) {
        DressViewHolder dressViewHolder = (DressViewHolder) y_2;
        View view = dressViewHolder.itemView;
        DressAdapter dressAdapter = dressViewHolder.adapter;
        try {
            View findViewById = view.findViewById(2131230983);
            View findViewById2 = view.findViewById(2131230982);
            RelativeLayout relativeLayout = (RelativeLayout) findViewById;
            ImageView imageView = (ImageView) findViewById2;
            // Each tile is a fifth of AppConstant.thumbSize wide and 1.5 times that tall. For
            // example, thumbSize 1000 gives 200 by 300, and thumbSize 999 gives 199 by 298 through
            // integer division.
            int i3 = AppConstant.thumbSize / 5;
            relativeLayout.getLayoutParams().width = i3;
            int i4 = (int) (((double) i3) * 1.5d);
            relativeLayout.getLayoutParams().height = i4;
            imageView.getLayoutParams().width = i3;
            imageView.getLayoutParams().height = i4;
            int i5 = AppConstant.mode;
            if (i5 == 1) {
                imageView.setImageResource(dressAdapter.firstThumbs[i2].intValue());
            } else if (i5 == 2) {
                imageView.setImageResource(dressAdapter.thirdThumbs[i2].intValue());
            } else {
                imageView.setImageResource(dressAdapter.fifthThumbs[i2].intValue());
            }
            // Every bind sets a new listener, so a recycled row acts on its current position.
            view.setOnClickListener(new ClickListener(dressAdapter, i2, 5));
        } catch (Exception e4) {
            // Bind errors are reported rather than thrown, and only when an activity is present.
            // The row then keeps its previous contents.
            PhotoSuitActivity photoSuitActivity = dressAdapter.activity;
            if (photoSuitActivity != null) {
                String z = ExceptionUtils.stackTraceString(e4);
                try {
                    Coroutines.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), new EffectSaveCoroutine(null, Coroutines.startDeferred(new ErrorReportTask("PhotoSuitActivity-DressAdapter-MyViewHolder", photoSuitActivity, z, null))), 2);
                } catch (Exception ignored) {}
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // With attachToRoot false, the row is not added to parent here. The list attaches it
        // itself.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(2131427368, viewGroup, false);
        Intrinsics.checkNotNull(inflate);
        return new DressViewHolder(this, inflate);
    }
}
