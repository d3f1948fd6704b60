/*
 * Sends a typed reply through a notification's own reply action. The key selects a ReceiverInfo in
 * the NotificationStore singleton. Its gathered remote inputs are filled with the reply text,
 * packed into an intent and delivered by firing the stored action's PendingIntent.
 */
package telravel.whatsreply.Utils;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.RemoteInput;

public final class IntentSender
{
    private Context context;
    private NotificationStore receivers;

    public IntentSender(Context context)
    {
        receivers = NotificationStore.getInstance();
        this.context = context;
    }

    /**
     * Returns true only when the stored pending sender existed and send did not throw. An unknown
     * key or a cancelled target gives false.
     */
    public final boolean send(String key, String reply){
        ReceiverInfo receiverinfo;
        boolean sent;

        if(receivers.receiverMap.containsKey(key)){
        receiverinfo = receivers.receiverMap.get(key);}
        else{receiverinfo = null;
        // An unknown key has nothing to send through.
        return false;
        }

        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        Bundle bundle = new Bundle();
        RemoteInput[] inputs = receiverinfo.inputs;
        int j = inputs.length;

        int k;
        // Every remote input receives the same reply text under its own result key.
        for(k = 0; k < j; k++){
            RemoteInput input = inputs[k];
            bundle.putCharSequence(input.getResultKey(), reply);
        }

        // This places the bundle where the receiving app reads remote-input results, as if the
        // user had typed the text.
        RemoteInput.addResultsToIntent(receiverinfo.inputs, intent, bundle);
        sent = false;
        try
        {
            // A ReceiverInfo whose notification had no action with inputs has no sender, so the
            // method returns false.
            if(receiverinfo.pendingSender != null){
                receiverinfo.pendingSender.actionIntent.send(context, 0, intent);
                sent = true;
            }
        }
        catch(PendingIntent.CanceledException e)
        {
            return false;
        }

        return sent;


    }
}
