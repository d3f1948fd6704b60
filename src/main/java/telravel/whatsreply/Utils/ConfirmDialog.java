/*
 * Shows a modal DELETE/CANCEL confirmation built from a custom layout that can also carry a native
 * ad, and reports a confirmed delete through OnConfirmListener. The listener is taken from the
 * activity when it implements the interface. Otherwise a caller must assign the public field
 * before the user presses DELETE, as the list adapters do. Each show call builds a new dialog.
 */
package telravel.whatsreply.Utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;

import logiicsolution.telravel.whatsreply.R;

public final class ConfirmDialog
{
    public OnConfirmListener listener;
    private Activity activity;


    public ConfirmDialog(Activity activity)
    {
        
       this.activity = activity;
        if(activity instanceof OnConfirmListener)
        {
            this.listener = (OnConfirmListener)activity;
        }
        Settings.Secure.getString(activity.getContentResolver(),
                Settings.Secure.ANDROID_ID);

    }

    public final void show()
    {
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity,R.style.AlertNativeStyle);

        View layout = LayoutInflater.from(activity).inflate(R.layout.native_dialoglayout, null);
        NativeExpressAdView adView = (NativeExpressAdView)layout.findViewById(R.id.native_adsview);
        TextView txtTitleAlert = (TextView) layout.findViewById(R.id.txt_titleAlert);
        TextView txtmessage = (TextView) layout.findViewById(R.id.txt_titleMessage);
        txtTitleAlert.setText(R.string.native_confirmationtitle);
        txtmessage.setText(R.string.native_confirmmessage);


        // One params object, in pixels, is shared by both text views: a 35 left margin and 2 above
        // and below.
        LinearLayout.LayoutParams messageparams=new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        messageparams.leftMargin=35;
        messageparams.topMargin = 2;
        messageparams.bottomMargin = 2;
        txtTitleAlert.setLayoutParams(messageparams);
        txtmessage.setLayoutParams(messageparams);

        boolean isOnline=NetworkUtils.isNetworkAvailable(activity);
        // The ad loads only when the device is online and the isAdVisible resource is true. When
        // online with the flag false, the view keeps the visibility set in the layout; when
        // offline it is hidden.
        if(isOnline)
        {
            if(activity.getResources().getBoolean(R.bool.isAdVisible))
            {
                 adView.loadAd(new AdRequest.Builder().build());
                adView.setVisibility(View.VISIBLE);
            }
        }
        else
        {
            adView.setVisibility(View.GONE);
        }
        builder.setView(layout);
        // Back presses and outside taps do not close it, so only the two buttons end the dialog.
        builder.setCancelable(false);
        builder.setPositiveButton("DELETE", new DialogInterface.OnClickListener()
        {
            @Override
            public final void onClick(DialogInterface dialog, int i)
            {
                // The listener is invoked without a null check, before the dialog closes.
                listener.onConfirm();
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener()
        {
            @Override
            public final void onClick(DialogInterface dialog, int i)
            {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    public interface OnConfirmListener
    {
        void onConfirm();
    }
}
