/*
 * Adapter over EgamePay. initPay stores the context and callback and calls EgamePay.init, which
 * needs the context to be an Activity. Pay moves its work to the UI thread, builds an alias and
 * description map from the comma-separated gameInfo, and starts EgamePay.pay. The listener sends
 * success as [chargePoint, reserves[1], "", ""] with code 1. It sends failure and cancel as
 * [chargePoint, "", "", ""] with code 2, and shows a toast in each case.
 */
package com.telrelix.PaymentSdkV2.Adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;

import com.telrelix.PaymentSdkV2.Logic.PaymentInnerCb;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PaymentCT31 extends PaymentPayImp {

    private Context mContext = null;
    private String mChannelId = null;
    private String mCpId = null;
    private PaymentInnerCb mCb = null;
    private String TAG = "PaymentCT";
    private String payAlias = "";
    private ArrayList<String> cbParam;
    String chargePoint = "";
    public static String smsdec = "";
    String smsprice = "";
    @Override
    public void Final() {

    }

    @Override
    public void Pay(String gameId, final String gameInfo,
                    final String chargeIndex, final String... reserves) {

        // A null index is only logged; mCb receives nothing.
        if (chargeIndex != null){
            ((Activity)mContext).runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    // chargePoint is an instance field. A second Pay before the listener fires
                    // replaces it, so the earlier result is reported with the newer index.
                    chargePoint = chargeIndex;
                    // gameInfo needs at least two comma-separated fields. For example, "p1,Gold"
                    // gives toolsAlias "p1" and toolsDesc "Gold"; a missing comma throws
                    // ArrayIndexOutOfBoundsException on the UI thread.
                    String content[] = gameInfo.split(",");
                    final HashMap<String, Object> pay_params = new HashMap<String, Object>();
                    pay_params.put("toolsAlias", content[0]);
                    pay_params.put("toolsDesc", content[1]);

                    EgamePay.pay((Activity)mContext, pay_params, new EgamePayListener() {

                        @Override
                        public void paySuccess(Map<String, String> params) {
                            cbParam = new ArrayList<String>();
                            cbParam.add(chargePoint);
                            // reserves[1] is read only here, on success; the failure and cancel
                            // paths never touch reserves.
                            cbParam.add(reserves[1]);
                            cbParam.add("");
                            cbParam.add("");
                            mCb.InnerResult(1,cbParam);
                            // Toasts take the item name from pay_params, so they show the
                            // toolsDesc sent with this request.
                            Toast.makeText(mContext, "道具("+pay_params.get("toolsDesc")+")支付成功。", Toast.LENGTH_LONG).show();

                        }

                        @Override
                        public void payFailed(Map<String, String> params, int errorInt) {
                            cbParam = new ArrayList<String>();
                            cbParam.add(chargePoint);
                            cbParam.add("");
                            cbParam.add("");
                            cbParam.add("");
                            mCb.InnerResult(2,cbParam);
                            Toast.makeText(mContext, "道具("+pay_params.get("toolsDesc")+")支付失败："+errorInt, Toast.LENGTH_LONG).show();

                        }

                        @Override
                        public void payCancel(Map<String, String> params) {
                            cbParam = new ArrayList<String>();
                            cbParam.add(chargePoint);
                            cbParam.add("");
                            cbParam.add("");
                            cbParam.add("");
                            mCb.InnerResult(2,cbParam);
                            Toast.makeText(mContext, "道具("+pay_params.get("toolsDesc")+")支付操作被取消。", Toast.LENGTH_LONG).show();

                        }
                    });
                }
            });
        }else{
            Log.i(TAG, "chargeIndex is null");
        }


    }

    @Override
    public void doDestroy() {

    }

    @Override
    public void doStart() {

    }

    @Override
    public void doStop() {

    }

    @Override
    public boolean initPay(Context context, String cpid, String channelId,
                           PaymentInnerCb cb) {
        mContext = context;
        mChannelId = channelId;
        mCpId = cpid;
        mCb = cb;
        // The cast throws ClassCastException for a non-Activity context, after the fields have
        // already been stored.
        EgamePay.init((Activity)mContext);


        return true;
    }
}
