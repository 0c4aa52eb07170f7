/*
 * Screen that loads the dealer list from the server when it opens, shows the dealer names, and on
 * a tap posts the chosen dealer on the default EventBus and closes. The parsed array is both the
 * list's data and the source of the event, so a list position maps directly to a dealer.
 */
package com.calretor.plus.ajplusocr.ui.ocrscan;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.calretor.plus.ajplusocr.R;
import com.calretor.plus.ajplusocr.api.AppContent;
import com.calretor.plus.ajplusocr.baseapp.BaseActivity;
import com.calretor.plus.ajplusocr.modle.event.SelectDealerEvent;
import com.calretor.plus.ajplusocr.utils.httputil.MyHttpUtil;
import com.calretor.plus.ajplusocr.utils.httputil.MyNetCallBack;
import com.calretor.plus.ajplusocr.utils.httputil.PostData;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description 选择经销商：选中后发出 SelectDealerEvent 并关闭
 */
public class SelectDealerActivity extends BaseActivity {

    private ListView lvDealer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_dealer;
    }

    @Override
    protected void initView() {
        super.initView();
        lvDealer = findViewById(R.id.lv_dealer);
        PostData postData = new PostData();
        postData.post();
        // The request starts in initView, so each opening of the screen fetches the list again;
        // the callback either fills the list or shows the error message.
        MyHttpUtil.myHttpPost(AppContent.getDealerList, postData, new MyNetCallBack(this) {
            @Override
            public void MyOnSuccess(String result, String msg) {
                final SelectDealerEvent[] dealers = new Gson().fromJson(result, SelectDealerEvent[].class);
                // Names are built in the same order as dealers, which lets onItemClick index
                // dealers by list position; an empty array yields an empty list.
                String[] names = new String[dealers.length];
                for (int i = 0; i < dealers.length; i++) {
                    names[i] = dealers[i].getCustomerName();
                }
                lvDealer.setAdapter(new ArrayAdapter<>(SelectDealerActivity.this, android.R.layout.simple_list_item_1, names));
                lvDealer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Only subscribers registered on the default bus at this moment receive
                        // the dealer.
                        EventBus.getDefault().post(dealers[position]);
                        finish();
                    }
                });
            }

            @Override
            public void MyOnFailure(String msg) {
                showToast(msg);
            }
        });
    }
}
