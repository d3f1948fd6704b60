/*
 * Binds a list of User rows to rows with a name, a round initial badge, an on/off switch and a
 * menu button. Toggling the switch saves the new status through the DAO and then asks the
 * BaseActivity for an interstitial ad. The menu either opens KeywordMainActivity or AddUserActivty
 * with the user passed as JSON and finishes this activity, or deletes the user after
 * ConfirmDialog. A delete updates the database, the caller's list object and the view, in that
 * order.
 */
package telravel.whatsreply.adapter;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import telravel.whatsreply.Activity.AddUserActivty;
import telravel.whatsreply.Activity.KeywordMainActivity;
import telravel.whatsreply.DataBase.User;
import telravel.whatsreply.Utils.ConfirmDialog;
import telravel.whatsreply.base.BaseActivity;

import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;
import com.google.gson.Gson;
import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.util.List;

import logiicsolution.telravel.whatsreply.R;

@SuppressLint("NewApi")
public final class UserAdapter extends BaseAdapter
{
    /**
     * Static, so the inflater of the most recently constructed adapter serves every instance.
     */
    private static LayoutInflater inflater = null;
    private RuntimeExceptionDao<User, Integer> userDao;
    Activity activity;
    TextView nameView;
    List<User> users;
    ConfirmDialog dialog;

    public UserAdapter(Activity acvity, List<User> users, RuntimeExceptionDao<User, Integer> runtimeDao)
    {
        this.activity = acvity;
        this.users = users;
        inflater =(LayoutInflater)acvity.getSystemService("layout_inflater");
        userDao = runtimeDao;
    }
    @Override
    public final int getCount()
        {
            return users.size();
        }

    @Override
    public final Object getItem(int position)
    {
        return position;
    }

    @Override
    public final long getItemId(int position)
    {
        return position;
    }

    @SuppressLint("NewApi")
    @TargetApi(10)
    @Override
    public final View getView(final int position, View convertview, ViewGroup parent)
    {
        if(convertview == null)
        {
            convertview = inflater.inflate(R.layout.list_item, null);
        }
        nameView =(TextView)convertview.findViewById(R.id.textView);
        ImageView imgView = (ImageView)convertview.findViewById(R.id.imageView);
        final ImageView addButton = (ImageView)convertview.findViewById(R.id.ivAdd);
        final SwitchCompat switchCompat=(SwitchCompat)convertview.findViewById(R.id.sw);

        // status is unboxed here; rows loaded from the table always have it set, since the column
        // is not nullable and defaults to false.
        if(users.get(position).status)
        {
            switchCompat.setChecked(true);
        }
        else
        {
            switchCompat.setChecked(false);
        }
        // A click listener, not a checked-change one, so setChecked during binding never triggers
        // a database write.
        switchCompat.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The switch has already flipped when onClick runs: a row that was off and is
                // tapped reads isChecked true and saves status true.
                if(switchCompat.isChecked())
                {
                    switchCompat.setChecked(true);
                    users.get(position).status = true;
                    userDao.update(users.get(position));
                }
                else
                {
                    switchCompat.setChecked(false);
                    users.get(position).status = false;
                    userDao.update(users.get(position));
                }
                ((BaseActivity)activity).showInterstitialAd();
            }
        });
        addButton.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                // Each tap builds a fresh popup anchored to the tapped button.
                PopupMenu popupMenu = new PopupMenu(activity, v);

                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener()
                {
                    @Override
                    public boolean onMenuItemClick(MenuItem item)
                    {
                        // The chosen user travels as Gson JSON under the user extra to whichever
                        // activity opens next.
                        Gson gson =new Gson();
                        switch (item.getItemId())
                        {
                            case R.id.open:
                                Intent intent = new Intent(activity, KeywordMainActivity.class);
                                // NEW_TASK is set and this activity then finishes, so the list is
                                // not left behind in the back stack.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.putExtra("user", gson.toJson(users.get(position)));
                                activity.startActivity(intent);
                                activity.finish();
                                return true;
                            case R.id.edit:
                                Intent addintent = new Intent(activity, AddUserActivty.class);
                                addintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                addintent.putExtra("user", gson.toJson(users.get(position)));
                                activity.startActivity(addintent);
                                activity.finish();
                                return true;
                            case R.id.delete:
                                dialog = new ConfirmDialog(activity);
                                // The listener is set after construction, replacing any the
                                // activity provides, and it deletes from the table before removing
                                // from the list.
                                dialog.listener = new ConfirmDialog.OnConfirmListener()
                                {
                                    @Override
                                    public final void onConfirm()
                                    {
                                        userDao.delete(users.get(position));
                                        users = users;
                                        users.remove(position);
                                        notifyDataSetChanged();
                                    }
                                };
                                dialog.show();
                                return true;
                            // Unknown menu ids return false, leaving the click unhandled.
                            default:
                                return false;
                        }
                    }
                });
                // Menu items come from the user_item resource, whose open, edit and delete ids the
                // listener above handles.
                MenuInflater menuInflater =popupMenu.getMenuInflater();
                menuInflater.inflate(R.menu.user_item, popupMenu.getMenu());
                popupMenu.show();
            }
        });

        nameView.setText(users.get(position).name);

        // The badge color is random on every bind and the badge uses the name's first letter, so
        // names must be non-empty.
        int color = ColorGenerator.MATERIAL.getRandomColor();

        imgView.setImageDrawable(TextDrawable.builder().buildRound(""+users.get(position).name.toUpperCase().charAt(0),color));

        return convertview;
    }
}
