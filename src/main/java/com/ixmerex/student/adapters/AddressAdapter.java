/*
 * Binds saved user addresses into rows of the item_add layout, each showing the address detail
 * text and an image button. Tapping the button starts MyAddressAddActivity for a result with
 * request code 1, passing the row's address under the "data" extra.
 */
package com.ixmerex.student.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.souvi.framework.widget.SimpleAdapter;
import com.souvi.framework.widget.ViewHolder;
import com.ixmerex.student.R;
import com.ixmerex.student.activities.personal.MyAddressAddActivity;
import com.ixmerex.student.model.AddressListResponse;

public class AddressAdapter extends SimpleAdapter<AddressListResponse.UserAddress> {

    public AddressAdapter(Context context) {
        super(context, R.layout.item_add);
    }

    @Override
    public ViewHolder<AddressListResponse.UserAddress> getViewHolder() {
        return new Holder();
    }

    class Holder extends ViewHolder<AddressListResponse.UserAddress> {

        private View mRoot;
        private TextView mAddress;
        private ImageButton mFix;

        @Override
        public void onFindView(View root) {
            mRoot = root;
            mAddress = (TextView) mRoot.findViewById(R.id.tv_show_detail);
            mFix = (ImageButton) mRoot.findViewById(R.id.map_fix);
        }

        @Override
        public void onBindData(final AddressListResponse.UserAddress data) {
            // A null detail address is shown as an empty string.
            mAddress.setText(data.getDetailAddress() == null?"":data.getDetailAddress());
            // The listener is set again on every bind, so a recycled row opens the address it
            // currently shows.
            mFix.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The context must be an Activity, or the cast below throws
                    // ClassCastException; the result comes back to that activity with request code
                    // 1.
                    Intent i = new Intent(context, MyAddressAddActivity.class);
                    i.putExtra("data", data);
                    ((Activity) context).startActivityForResult(i, 1);
                }
            });
        }
    }
}
