/*
 * Binds a list of Exclude rows to list rows showing the name beside a round initial badge and a
 * delete icon. A delete asks for confirmation through ConfirmDialog. It then removes the row from
 * the database through the given DAO and from the caller's list object, and refreshes the view.
 */
package telravel.whatsreply.adapter;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import telravel.whatsreply.DataBase.Exclude;
import telravel.whatsreply.Utils.ConfirmDialog;
import telravel.whatsreply.base.BaseActivity;

import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;
import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.util.List;

import logiicsolution.telravel.whatsreply.R;

public final class ExcludeAdapter extends BaseAdapter
{
    /**
     * Static and reset by every constructor, so all adapters share the inflater from the most
     * recent one.
     */
    private static LayoutInflater inflater = null;
    private RuntimeExceptionDao<Exclude, Integer> excludeDao;
    Context context;
    List<Exclude> excludes;
    ImageView deleteButton;
    TextView textView;
   ConfirmDialog dialog;

public ExcludeAdapter(Context context1, List<Exclude> excludes,
                      RuntimeExceptionDao<Exclude, Integer> runtimeDao)
        {
            context = context1;
            this.excludes = excludes;
            inflater = (LayoutInflater) context1.getSystemService("layout_inflater");
           excludeDao = runtimeDao;
        }

    @Override
        public final int getCount()
        {
            return   excludes.size();
        }

    @Override
    public final Object getItem(int position)
    {
        // Returns the position as an Integer, not the Exclude row.
        return position;
    }

    @Override
    public final long getItemId(int position)
    {
        return position;
    }

    @Override
    @TargetApi(10)
    @SuppressLint
    ({
        "NewApi"
    })
    public final View getView(final int position, View convertview, ViewGroup parent)
    {
        if(convertview == null)
        {
            // Only a new row is inflated; a recycled view is rebound below.
            convertview = inflater.inflate(R.layout.exclude_item, null);

        }

        textView = (TextView)convertview.findViewById(R.id.textView);
        ImageView imgView = (ImageView)convertview.findViewById(R.id.imageView);

        deleteButton = (ImageView)convertview.findViewById(R.id.del);
        textView.setText(excludes.get(position).name);

        // A random color is picked on every bind, so a badge can change color as rows scroll back
        // into view.
        int color= ColorGenerator.MATERIAL.getRandomColor();
        // The badge uses the first upper-cased letter of the name, so each name must be non-empty.
        imgView.setImageDrawable(TextDrawable.builder().buildRound(""+excludes.get(position).name.toUpperCase().charAt(0),color));

        deleteButton.setOnClickListener(new View.OnClickListener()
        {
            public final void onClick(View v)
            {
                // The context must be a BaseActivity, and assigning listener afterwards replaces
                // any listener the activity supplied.
                dialog = new ConfirmDialog((BaseActivity)context);
                dialog.listener = new ConfirmDialog.OnConfirmListener()
                {

                    @Override
                    public final void onConfirm()
                    {
                        // Example: confirming row 2 of five deletes it from the table and leaves
                        // four in the list, with later rows moved up one; notifyDataSetChanged
                        // then rebinds them.
                        excludeDao.delete(excludes.get(position));
                        excludes = excludes;
                        excludes.remove(position);
                        notifyDataSetChanged();
                    }
                };
                dialog.show();


            }
        });
        return convertview;
    }
}
