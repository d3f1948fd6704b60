package telravel.whatsreply.Utils;

import android.support.v4.b.ac;
import android.support.v4.b.al;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Collects the reply inputs of all actions in r.a into one array and remembers an action as the
 * sender.
 */
public final class ReceiverInfo
    implements Serializable{
    public ac.a_2 pendingSender;
    public String name;
    al[] inputs;

    public ReceiverInfo(ac.r r){
    ArrayList arraylist;
    ac.a_2 action;
    ac.a_2[] actions;
    int k;
    int l;
    arraylist = new ArrayList();
    actions = r.a;
    l = actions.length;
    k = 0;

    // Null actions and actions with a null b are skipped when gathering inputs.
    while(k < l){
    action = actions[k];
    if(action != null && action.b != null){
        arraylist.addAll(Arrays.asList(action.b));
        // Only an action that takes inputs can carry the reply, so the last such action is kept.
        this.pendingSender = action;
    }

    k++;
}
// This copies the gathered inputs in action order. With no actions the array is empty.
inputs=new al[arraylist.size()];
    arraylist.toArray(inputs);
}
}
