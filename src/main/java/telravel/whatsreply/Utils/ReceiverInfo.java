package telravel.whatsreply.Utils;

import android.support.v4.app.NotificationCompat;
import android.support.v4.app.RemoteInput;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Collects the reply inputs of all actions of a notification's wearable extender into one array
 * and remembers an action as the sender.
 */
public final class ReceiverInfo
    implements Serializable{
    public NotificationCompat.Action pendingSender;
    public String name;
    RemoteInput[] inputs;

    public ReceiverInfo(NotificationCompat.WearableExtender wearableExtender){
    ArrayList arraylist;
    NotificationCompat.Action action;
    NotificationCompat.Action[] actions;
    int index;
    int actionCount;
    arraylist = new ArrayList();
    actions = wearableExtender.getActions().toArray(new NotificationCompat.Action[0]);
    actionCount = actions.length;
    index = 0;

    // Null actions and actions without remote inputs are skipped when gathering inputs.
    while(index < actionCount){
    action = actions[index];
    if(action != null && action.getRemoteInputs() != null){
        arraylist.addAll(Arrays.asList(action.getRemoteInputs()));
        // Only an action that takes inputs can carry the reply, so the last such action is kept.
        this.pendingSender = action;
    }

    index++;
}
// This copies the gathered inputs in action order. With no actions the array is empty.
inputs=new RemoteInput[arraylist.size()];
    arraylist.toArray(inputs);
}
}
