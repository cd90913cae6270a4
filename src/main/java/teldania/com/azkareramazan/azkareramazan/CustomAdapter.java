/*
 * Fills a list with day rows built from four parallel string arrays and sends taps on a row's
 * texts to other screens. getView inflates a row, shows the rozaNoList, azkarlist and timelist
 * entries at one position, and adds listeners: tapping the second text starts Azkar and tapping
 * the third starts roza_time, each given the rozalist entry under the key "RozaNo.".
 */
package teldania.com.azkareramazan.azkareramazan;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class CustomAdapter extends BaseAdapter {
    /**
     * rozalist sets the row count and supplies the Intent extra. The other three arrays are read
     * at the same position, so each must be at least as long, or getView throws
     * ArrayIndexOutOfBoundsException.
     */
    String rozalist[], azkarlist[], timelist[], rozaNoList[];
    Context context;
    /**
     * Static, so each new CustomAdapter replaces the inflater that every instance uses.
     */
    private static LayoutInflater inflater=null;
    public CustomAdapter(MainActivity mainActivity, String[] RozaList, String[] AzkarList, String[] TimeList, String[] RozaNoList) {
        context=mainActivity;
        rozalist=RozaList;
        azkarlist=AzkarList;
        timelist=TimeList;
        rozaNoList=RozaNoList;
        inflater = ( LayoutInflater )context.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return rozalist.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, boxed as an Integer, rather than a row's strings.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class Holder
    {
        TextView tv1, tv2, tv3;
        ImageView img;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        Holder holder=new Holder();
        View rowView;
        // A new row is inflated on every call and convertView is not reused.
        rowView = inflater.inflate(R.layout.liat_layout, null);
        holder.tv1=rowView.findViewById(R.id.roza);
        holder.tv2=rowView.findViewById(R.id.azkar);
        holder.tv3=rowView.findViewById(R.id.time);

        holder.tv1.setText(rozaNoList[position]);
        holder.tv2.setText(azkarlist[position]);
        holder.tv3.setText(timelist[position]);

        holder.tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, Azkar.class);
                // Sends the rozalist value, not the rozaNoList text shown in the row; Azkar
                // matches this value against its case labels.
                intent.putExtra("RozaNo.", rozalist[position]);
                context.startActivity(intent);
            }
        });
        holder.tv3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, roza_time.class);
                intent.putExtra("RozaNo.", rozalist[position]);
                context.startActivity(intent);
            }
        });
        return rowView;
    }

}
