/*
 * Binds a list of Message rules to rows showing the keyword, its reply text and a round badge from
 * the keyword's first letter, plus a delete icon. A confirmed delete through ConfirmDialog removes
 * the rule from the database via the given DAO. It then removes the rule from the same list object
 * the caller passed in, and redraws.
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

import telravel.whatsreply.DataBase.Message;
import telravel.whatsreply.Utils.ConfirmDialog;
import telravel.whatsreply.base.BaseActivity;

import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;
import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.util.List;

import logiicsolution.telravel.whatsreply.R;

public final class KeywordAdapter extends BaseAdapter
{
    /**
     * Shared by all instances and replaced by each constructor call.
     */
    private static LayoutInflater inflater = null;
    private RuntimeExceptionDao<Message, Integer> messageDao;
    Context context;
    List<Message> messages;
    ImageView deleteButton;
    /**
     * These fields hold only the views of the row bound last; the click handlers rely on the
     * captured position instead.
     */
    TextView keywordView;
    TextView messageView;
    ConfirmDialog dialog;

public KeywordAdapter(Context context1, List<Message> messages1,
                      RuntimeExceptionDao<Message, Integer> runtimeDao)
        {
            context = context1;
            messages = messages1;
            inflater = (LayoutInflater) context1.getSystemService("layout_inflater");
           messageDao = runtimeDao;
        }
     @Override
        public final int getCount()
        {
            return  messages.size();
        }

    @Override
    public final Object getItem(int position)
    {
        // getItem and getItemId both just return the position.
        return position;
    }

    @Override
    public final long getItemId(int position)
    {
        return position;
    }

    @Override
    @TargetApi(10)
    @SuppressLint({"NewApi"})
    public final View getView(final int position, View convertview, ViewGroup parent)
    {
        if(convertview == null)
        {
            // A recycled row skips inflation but still has every view rebound.
            convertview = inflater.inflate(R.layout.keyword_item, null);
        }
        keywordView =(TextView)convertview.findViewById(R.id.textView);
        messageView = (TextView)convertview.findViewById(R.id.textView1);
        ImageView imgView = (ImageView)convertview.findViewById(R.id.imageView);

        deleteButton = (ImageView)convertview.findViewById(R.id.del);
        keywordView.setText(messages.get(position).keyword);
        messageView.setText(messages.get(position).message);
        int color= ColorGenerator.MATERIAL.getRandomColor();
        // A keyword must be non-empty because its first character becomes the badge; the badge
        // color is random on each bind.
        imgView.setImageDrawable(TextDrawable.builder().buildRound(""+messages.get(position).keyword.toUpperCase().charAt(0),color));
        deleteButton.setOnClickListener(new View.OnClickListener()
        {
            public final void onClick(View v)
            {
                // The context is cast to BaseActivity, so the adapter must be built with one.
                dialog = new ConfirmDialog((BaseActivity)context);
                dialog.listener = new ConfirmDialog.OnConfirmListener()
                {
                    @Override
                    public final void onConfirm()
                    {
                        // position was fixed when the row was bound; after the removal,
                        // notifyDataSetChanged rebinds so later rows get their new positions.
                        messageDao.delete(messages.get(position));
                        messages = messages;
                        messages.remove(position);
                        notifyDataSetChanged();
                    }
                };
                dialog.show();

            }
        });
        return convertview;
    }
}
