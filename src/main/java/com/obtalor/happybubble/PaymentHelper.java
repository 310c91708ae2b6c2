/*
 * Connects the native game code to a payment and game-service SDK. Native code calls these public
 * methods, and results come back through the native callbacks onPaymentResult, cdKeyResult and
 * addRankData, or as messages posted to GameActivity.mGamePlatformUIHandler. Work that touches the
 * network runs on a fresh Thread per call through the inner Runnable classes: logs, redemption
 * codes, rank fetches, score uploads, nickname changes and notice or mail dialogs. A discounted
 * purchase takes two steps: discount stores a pending item list in paymentData and paymentResult
 * and starts the charge, and PaymentResult later consumes that state and resets it. GetRank keeps
 * ranking data in the static modeScore, rank and nickName fields, which the plain getters return.
 */
package com.obtalor.happybubble;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.telrelix.PaymentSdkV2.PaymentCb;
import com.telrelix.PaymentSdkV2.PaymentJoy;
import com.telrelix.PaymentSdkV2.PaymentParam;
import com.telrelix.gamecenter.sdk.offline.api.SdkAPI;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Passed as the PaymentCb to PaymentJoy.getInstance(this), so the SDK reports charge outcomes back
 * to PaymentResult.
 */
public class PaymentHelper  implements PaymentCb{

	/**
	 * These fields are static so that values written by a GetRank thread reach any instance's
	 * getters. They hold the strings from the last rank reply whose status was above 0, or their
	 * initial values before one arrives.
	 */
	public static String modeScore = "0";
	public static String rank = "0";
	public static String nickName = "";
	@Override
	public void PaymentResult(int type, String[] data) {//PaymentJoy
		 // paymentResult is -1 unless discount has queued a purchase. In that case a normal charge
		 // forwards the SDK type and data[0], parsed as the charge id, to native code with a
		 // charge type of 0.
		 if (paymentResult == -1)
		 {
			 	 onPaymentResult (type, Integer.valueOf (data[0]), 0);
		 }
		 else
		 {
			 // A pending discount consumes the event here and does not report it through
			 // onPaymentResult. Every branch below resets paymentResult and paymentData, so the
			 // next charge is treated as a normal one.
			 if (paymentData.equals (""))
			 {
				paymentResult = -1;
				paymentData = "";
			 }
			 else
			 {
				 if (type == 1)
				 {
					 // paymentData is a comma list of underscore triples. For example,
					 // "1_5_2,1_7_1" calls cdKeyResult(1,5,2) and then cdKeyResult(1,7,1), but
					 // only when type is 1.
					 String temp[] = paymentData.split (",");

					 for (int i=0;i<temp.length;i++)
					 {
						String item[] = temp[i].split("_");
						cdKeyResult(Integer.parseInt(item[0]), Integer.parseInt(item[1]),  Integer.parseInt(item[2]));
					 }

					 paymentResult = -1;
					 paymentData = "";
				 }
				 else
				 {
					 paymentResult = -1;
					 paymentData = "";
				 }
			 }
		 }
    }
	
	boolean cdKeyresult = false;
	/**
	 * -1 means no discount purchase is pending. discount sets this to 0, together with
	 * paymentData, just before it starts the charge.
	 */
	int paymentResult = -1;
	String paymentData = ""; 
	
    
	  native void onPaymentResult (int EventType, int ChargeID, int ChargeType);
	  public void doPayment(int index)
	    {
	    	// The index goes to PaymentParam unchanged, and the outcome arrives later in
	    	// PaymentResult.
	    	PaymentParam pp = new PaymentParam(index);
	        PaymentJoy.getInstance(this).startCharge(pp);
	    			    	
	    }
	
	public String getSerTime()
	{
		return GameActivity.getSerTime();
	}
	public String getUid()
	{
		// Caches the id in GameActivity.uid and asks SdkAPI only while that value is still empty.
		if(GameActivity.uid.equals(""))
			GameActivity.uid = SdkAPI.getUid();
		return GameActivity.uid;
	}
	public String getNickName()
	{
		return nickName;
	}
	public String getScore()
	{
		return modeScore;
	}	
	public String getSelfRank()
	{
		return rank;
	}
		
	enum PurchasePoint 
	{
		DIAMOND_CHARGE , 
		CHARACTAR_UPGRADE , 
		WEIQUAN_UNLOCK , 
		DATOU_UNLOCK , 
		ONE_KEY_UPGRADE , 
		GIFTPACK_TUHAO , 
		NEWBIE_GIFT ,
		GIFTPACK_POWER
	};

	/**
	 * Fetches the rank reply on a worker thread. The data and myrank values are themselves JSON
	 * strings, so each level is parsed again.
	 */
	class GetRank implements Runnable
    {	
		public void run()
	    {       		            	
	    	try 
	    	{                			    		
	         	String str = SdkAPI.getAddRank("0");
	           	Log.i("GameActivity","GetRank str = " + str);	
	           	JSONObject jsonObj = new JSONObject(str);                
	           	String status = jsonObj.getString("status");
	           	int sta = Integer.parseInt(status);
            	// A status of 0 or below leaves the static fields and the native rank list
            	// untouched.
            	if(sta > 0)
            	{
            		String data = jsonObj.getString("data");
		       		JSONObject jsonData = new JSONObject(data);
		       		String myRank = jsonData.getString("myrank");
            		JSONObject jsonMyRank = new JSONObject(myRank);                
                    modeScore = jsonMyRank.getString("score");
                    rank = jsonMyRank.getString("rank");
                    nickName = jsonMyRank.getString("nickname");																
			        JSONArray jsonArray = jsonData.getJSONArray("rank");	
			        for (int i = 0; i< jsonArray.length(); i++) {
					    JSONObject json_item = (JSONObject)jsonArray.get(i);
					    String uid = json_item.getString("uid");
					    String nickname = json_item.getString("nickname");
					    String score = json_item.getString("score");
					    // Positions are 1-based strings taken from the array order, so the first
					    // entry is sent as "1".
					    addRankData(uid, nickname,  Integer.toString(i + 1), score);						    
					}   			        			
            	}
            	
			} catch (JSONException e) 
			{
				e.printStackTrace();
			}
			
	    }
	}		
    
	public int getChargePoint(int index)
	{
		Log.i("PaymentHelper", "getChargePoint in ");
		// GameActivity.getChargePoint is called twice: once for the log and once for the return
		// value.
		Log.i("PaymentHelper", "getChargePoint = "+GameActivity.getChargePoint(index));
		return GameActivity.getChargePoint(index);
	}
	public void sendPayLog(int chargeID,int money)
	{
		Log.i("PaymentHelper", "sendPayLog in ");
		JSONObject jsonObj;
		try {
			jsonObj = new JSONObject();
			jsonObj.put("logid", "3");
			jsonObj.put("chargeId", chargeID);
			jsonObj.put("money", money);
			Log.i("PaymentHelper", "sendPayLog str =  "+jsonObj.toString());
			// Each log goes out on its own thread through SendLog, so the caller never waits on
			// SdkAPI, and logs may reach it in any order.
			new Thread(new SendLog(jsonObj.toString())).start();

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void payLog(int player,int paymentType,int chargeID,int rebateTurn,int petParam,int level,int money)
	{

		Log.i("PaymentHelper", "payLog in ");
		JSONObject jsonObj;
		try {
			jsonObj = new JSONObject();
			jsonObj.put("logid", "3");
			jsonObj.put("chargeId", chargeID);
			jsonObj.put("level", level);
			// c and d stay -1 unless paymentType is 1. Player 2 with type 1, rebateTurn 3 and
			// petParam 4 gives HeroID "2_1_3_4", while type 0 gives "2_0_-1_-1".
			int c = -1,d=-1;
			if(paymentType == 1)
			{
				c = rebateTurn;
				d = petParam;
			}
			jsonObj.put("HeroID",String.valueOf(player)+"_"+String.valueOf(paymentType)+"_"+String.valueOf(c)+"_"+String.valueOf(d));
			jsonObj.put("money", money);
			Log.i("PaymentHelper", "payLog str =  "+jsonObj.toString());
			new Thread(new SendLog(jsonObj.toString())).start();

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public void sendBuyLog(int index,int buyDiamond)
	{
		Log.i("PaymentHelper", "sendBuyLog in ");
		JSONObject jsonObj;
		try {
			jsonObj = new JSONObject();
			jsonObj.put("logid", "2");
			jsonObj.put("itemId", index);
			jsonObj.put("diamondNum", buyDiamond);
			Log.i("PaymentHelper", "sendBuyLog str =  "+jsonObj.toString());
			new Thread(new SendLog(jsonObj.toString())).start();
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
	
	}
	
	public void buyLog(int player,int itemID,int diamondCount,int leftCount)
	{
		Log.i("PaymentHelper", "buyLog in ");
		JSONObject jsonObj;
		try {
			jsonObj = new JSONObject();
			jsonObj.put("logid", "2");
			jsonObj.put("itemId", itemID);
			jsonObj.put("diamondNum", diamondCount);
			jsonObj.put("distance", leftCount);
			// HeroID joins player and item, so player 2 buying item 7 logs "2_7".
			jsonObj.put("HeroID", String.valueOf(player)+"_"+String.valueOf(itemID));			
			Log.i("PaymentHelper", "buyLog str =  "+jsonObj.toString());
			new Thread(new SendLog(jsonObj.toString())).start();
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
	
	}

	public void sendDeadLog(int heroID, int score,int level, int gameMode,int resurrectionCount , int carryDiamonds ,int success)
	{
		Log.i("PaymentHelper", "sendDeadLog in ");
		JSONObject jsonObj;
		try {
			jsonObj = new JSONObject();
			jsonObj.put("logid",1);
			jsonObj.put("HeroID",heroID);
			jsonObj.put("score", score);
			// Level and mode are folded into one number: level 3 with gameMode 2 logs 3*20+2+1 =
			// 63.
			jsonObj.put("deadRoadName", level*20+gameMode+1);
			jsonObj.put("revieveCount", resurrectionCount);
			jsonObj.put("diamondNum", carryDiamonds);
			jsonObj.put("result", success);
			Log.i("PaymentHelper", "sendDeadLog str =  "+jsonObj.toString());
			new Thread(new SendLog(jsonObj.toString())).start();
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public void sendCollect(int collectId, int isVisible)
	{
		Log.i("PaymentHelper", "sendCollect in ");
		JSONObject jsonObj;
		try {
			jsonObj = new JSONObject();
			jsonObj.put("logid",5);	
			jsonObj.put("type", 1);
			// items joins the two values as collectId_isVisible, so collect id 4 with visibility 1
			// gives "4_1".
			jsonObj.put("items",String.valueOf(collectId)+"_"+String.valueOf(isVisible));
			Log.i("PaymentHelper", "sendCollect str =  "+jsonObj.toString());
			new Thread(new SendLog(jsonObj.toString())).start();
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void exitGameLog(int level)
	{
		Log.i("PaymentHelper", "exitGameLog ");
		JSONObject jsonObj;
		try {
			jsonObj = new JSONObject();
			jsonObj.put("logid",7);
			jsonObj.put("id",level);
			jsonObj.put("page",100);
			Log.i("PaymentHelper", "exitGameLog str =  "+jsonObj.toString());
			new Thread(new SendLog(jsonObj.toString())).start();
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	
	
	public boolean isShowMoreGame()
	{
		Log.i("PaymentHelper", "isShowMoreGame");
		return PaymentJoy.getInstance(this).isHasMoreGame();
	}
	public void moreGame()
	{
		Log.i("PaymentHelper", "moreGame");
		PaymentJoy.getInstance(this).preEntryMenu(GameActivity.gameActivity);
	}
	
	public boolean isShowKefu()
	{
		Log.i("PaymentHelper", "isShowKefu");
		// True for every channel except the four ids listed. isShowBuy is true for two of those
		// four.
		return !SdkAPI.getChannelId().equals("1000000") && 
			   !SdkAPI.getChannelId().equals("2000000") &&
			   !SdkAPI.getChannelId().equals("0002160") &&
			   !SdkAPI.getChannelId().equals("0001582");
	}
	
	public boolean isShowBuy()
	{
		Log.i("PaymentHelper", "isShowBuy");
		return SdkAPI.getChannelId().equals("0001582") ||
			SdkAPI.getChannelId().equals("0002160");
	}
	
	public void showKeFu()
	{
		Log.i("PaymentHelper", "showKeFu");
		SdkAPI.showKefu();
	}
	
	public boolean isChannel_Dianxin()
	{
		Log.i("PaymentHelper", "isChannel_Dianxin");
		return SdkAPI.getChannelId().equals("0002160");
	}

	public boolean isChannel_AGQQ()
	{
		return false;
	}

	public boolean getMusicState()
	{
		return PaymentJoy.isMusicon();
	}

	public void exitGame(){
		 PaymentJoy.getInstance(this).preExitGame(GameActivity.gameActivity);
	}

	public boolean isNetworkConnected(Context context) {
	    if (context != null) {
	        // Returns false when context is null or when there is no active network. Otherwise the
	        // active network's isAvailable decides the result.
	        ConnectivityManager mConnectivityManager = (ConnectivityManager) context
	                .getSystemService(Context.CONNECTIVITY_SERVICE);
	        NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
	        if (mNetworkInfo != null) {
	            return mNetworkInfo.isAvailable();
	        }
	    }
	    return false;
	}
	
	public void sendCDKey(String key)
	{
		Log.i("PaymentHelper", "sendCDKey:"+key);
		// The key is checked on a worker thread. The outcome comes back as a handler message plus
		// one cdKeyResult call per granted item.
		new Thread(new CDKey(key)).start();
	}
	
	class CDKey implements Runnable
	{	
		String _key;
		public CDKey(String key)
		{
			_key = key;
		}
	
		public void run()
		{
			String s = SdkAPI.getCDKey(_key);
			try 
			{
				Log.i("PaymentHelper", "sendCDKey11111111:"+s);

				JSONObject jsonObj = new JSONObject(s);                
	           	String status = jsonObj.getString("status");
	           	Log.i("PaymentHelper", "sendCDKey2222222:"+status);
	           	// On status 1 the data string loses its first and last characters, and then each
	           	// comma item is trimmed the same way before splitting on underscores. For example,
	           	// ["1_2_3","1_4_5"] becomes 1_2_3 and 1_4_5, which gives cdKeyResult(1,2,3) and
	           	// cdKeyResult(1,4,5).
	           	if(Integer.parseInt(status) == 1)
	           	{
	           		String param = jsonObj.getString("data");
					Log.i("PaymentHelper", "sendCDKey0 param:"+param);
					param = param.substring(1, param.length() - 1);
					Log.i("PaymentHelper", "sendCDKey1 param:"+param);
					String[] ss = param.split(",");	
					for(int i = 0; i < ss.length; i++)
					{
						Log.i("PaymentHelper", "sendCDKey0 s:"+ss[i]);
						ss[i] = ss[i].substring(1, ss[i].length() - 1);
						String[] sss = ss[i].split("_");
						Log.i("PaymentHelper", "sendCDKey3 s20:"+sss[0]);
						Log.i("PaymentHelper", "sendCDKey3 s21:"+sss[1]);
						Log.i("PaymentHelper", "sendCDKey3 s22:"+sss[2]);
						cdKeyResult(Integer.parseInt(sss[0]), Integer.parseInt(sss[1]), Integer.parseInt(sss[2])); 
					}
					
					GameActivity.mGamePlatformUIHandler.sendEmptyMessage(GameActivity.MSG_CDKEY_SUCCESS);
		   			
	           	}
	           	else
	           	{
	           		GameActivity.mGamePlatformUIHandler.sendEmptyMessage(GameActivity.MSG_CDKEY_FAIL);
	           		// Returning here skips the empty-reply check below, so a reply that parses
	           		// with another status sends only MSG_CDKEY_FAIL.
	           		return;
	           	}
			}
			catch (JSONException e) {
				e.printStackTrace();
			}
			// An empty reply throws while parsing, skips both status branches and lands here, so
			// it is reported as MSG_CDKEY_NETFAIL. Other replies that fail to parse send no
			// message.
			if("".equals(s))
			{
				GameActivity.mGamePlatformUIHandler.sendEmptyMessage(GameActivity.MSG_CDKEY_NETFAIL);//网路连接错误
			}
			Log.i("PaymentHelper", "sendCDKey--------:"+s);
		}
	}
	  
	
	/**
	 * Receives every granted item triple. CDKey, PaymentResult, addUserItem and giveUserReward all
	 * deliver through it, and the last two always pass 1 as the first argument.
	 */
	native void cdKeyResult(int type,int svipType,int status);

	native void addRankData(String uid, String nickname, String rank, String score);
	native void nickNameSucess();
	 
	public int getRate(int type)	//刷新倍率
	{
		// -1 stands for every failure here: no network, a null reply, a reply without an
		// underscore, or a leading value of 0.
		if(!isNetworkConnected(GameActivity.gameActivity))
		{
			return -1;
		}
		int ret = 0;
		String a = SdkAPI.getRate(Integer.toString(type));
		Log.i("PaymentHelper", "getRate data:"+a);
		if( a != null)
		{
			String[] data = a.split("_");
			if (data.length == 1) 
			{
				return -1;
			}
			// Only the text before the first underscore, percent sign and dot is parsed. For
			// example, "150.5%_x" becomes "150.5%", then "150.5", then 150.
			String[] ss = data[0].split("%");
			Log.i("PaymentHelper", "getRate ss:" + ss[0]);
			String[] sss = ss[0].split("[.]");
			Log.i("PaymentHelper", "getRate length = " + sss.length);					
			Log.i("PaymentHelper", "getRate sss:" + sss[0]);					
			ret = Integer.parseInt(sss[0]);	  
			if(ret == 0)
			{
				return -1;
			}
			
			return ret;
		}
		
		return -1;
	}

	/**
	 * A type of 0 shows a notice and any other value shows the mail dialog.
	 */
	public void dropItem(String drop, int dayCharge, int totalPrice, int type, int score, int level )
	{
		Log.i("PaymentHelper", "dropItem drop:"+ drop + "dayCharge:" + dayCharge + "totalPrice:"+totalPrice);
		if(type == 0)
			new Thread(new Notice(drop, dayCharge,totalPrice, score, level)).start();
		else
			new Thread(new Mail(drop, dayCharge,totalPrice, score, level)).start();
	}
	
	/**
	 * Notice, News and Mail build the same six fields and differ only in which SdkAPI call
	 * receives the JSON string.
	 */
	class Notice implements Runnable//公告
	{
		String _drop;
		int _dayCharge;
		int _totalPrice;
		int _score;
		int _level;
		public Notice(String drop, int dayCharge, int totalPrice, int score, int level)
		{
			_drop = drop;
			_dayCharge = dayCharge;
			_totalPrice = totalPrice;
			_score = score;
			_level = level;
		}
		
		
		@Override
		public void run()  
		{
		    JSONObject jsonObj;
		    //传字典的JsonObject
			try {
				jsonObj = new JSONObject();
				
				jsonObj.put("dayCharge", _dayCharge);
				jsonObj.put("totalPrice", _totalPrice);
				jsonObj.put("dropCount", _drop);
				jsonObj.put("linkType", "normal");
				jsonObj.put("level", _level);
				jsonObj.put("score",_score);
				Log.i("PaymentHelper", "Notice str =  "+jsonObj.toString());
				SdkAPI.showInitAdT(jsonObj.toString());//字典
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

	}
	
	public void addUserItem(String itemList)
	{
		Log.i("PaymentHelper", "addUserItem list = :"+ itemList);
	
		// Each comma item is an underscore pair, so "3_10,4_2" gives cdKeyResult(1,3,10) and then
		// cdKeyResult(1,4,2). Unlike CDKey, this runs on the caller's thread.
		String temp[] = itemList.split (",");
		for (int i=0;i<temp.length;i++)
		{
			String item[] = temp[i].split("_");
			cdKeyResult(1, Integer.parseInt(item[0]), Integer.parseInt(item[1]));
		}
	}
	
	public void giveUserReward(String list)
	{
		Log.i("PaymentHelper", "giveUserReward list = :"+ list);
		try {			
			JSONObject jsonObj = new JSONObject(list);                
			   	String status = jsonObj.getString("status");
				// Only status 1 grants anything, and the data value uses the same pair format as
				// addUserItem.
				if(Integer.parseInt(status) == 1)
				{
					String data = jsonObj.getString("data");
					Log.i("PaymentHelper", "giveUserReward data = :"+ data);
					String temp[] = data.split (",");
					for (int i=0;i<temp.length;i++)
					{
						String item[] = temp[i].split("_");
						cdKeyResult(1, Integer.parseInt(item[0]), Integer.parseInt(item[1]));
					}
				}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public void discount(String inputdata)
	{
	   try 
	 	{
		    JSONObject jsonObj = new JSONObject(inputdata);                
		    // The pending state must be set before doPayment, because PaymentResult reads it when
		    // the SDK reports back. It uses the state to choose between forwarding the result and
		    // granting the listed items.
		    String chargeId = jsonObj.getString("chargeId");
		    paymentData = jsonObj.getString("data");
		    paymentResult = 0;
		    doPayment(Integer.parseInt(chargeId));
	    }
	 	catch (JSONException e) 
	 	{
			e.printStackTrace();
		}
	}	
	
	public int GetNeverReadMailNum() {
		int count = SdkAPI.getNeverReadMailNum();
		Log.e("PaymentHelper", "GetNeverReadMailNum num = "+count);
		return count;
	}

	public void onNativeCrashed(){
		Log.e("onNativeCrashed", "onNativeCrashed");
	}
	
	public void sendScore(int current)	//当前分数
	{		
		Log.e("PaymentHelper", "sendScore:"+current);
		new Thread(new SendScore(current)).start();			
	}
	
	class SendScore implements Runnable
	{
		int _score;
		public SendScore(int score)
		{
			_score = score;
		}
		
		@Override
		public void run()  
		{
		    JSONObject jsonObj;
		    //传字典的JsonObject
			try {
				jsonObj = new JSONObject();
				jsonObj.put("score", _score);
				// The SDK's reply is only logged and nothing is sent back to native code.
				String data = SdkAPI.addRankData(jsonObj.toString());
				Log.i("PaymentHelper", "SendScore score = " + _score);
				Log.i("PaymentHelper", "SendScore data = " + data);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}    
	}
	
	public void modifyNickName(String nName)
	{
		// When offline, no thread starts and the UI handler gets MSG_CDKEY_NETFAIL at once.
		if(!isNetworkConnected(GameActivity.gameActivity))
		{
			GameActivity.mGamePlatformUIHandler.sendEmptyMessage(GameActivity.MSG_CDKEY_NETFAIL);
			return;
		}
		new Thread(new UpdateNickName(nName)).start();
	}

	class UpdateNickName implements Runnable//更改呢称
	{
		String _nName;
		public UpdateNickName(String nName)
		{
			_nName = nName;
		}
			
		public void run() 
		{
			 String data = SdkAPI.updateNickName(_nName);
			 
			 try 
			 {
			    JSONObject jsonObj = new JSONObject(data);                
			   	String status = jsonObj.getString("status");
			   	
			   	Log.i("PaymentHelper", "UpdateNickName data = " + data);
			   	Log.i("PaymentHelper", "UpdateNickName status = " + status);
			   
				// Message 104 means the name change was accepted; 105 means any other status. A
				// reply without a status gets 102, as an empty CDKey reply does.
				if(Integer.parseInt(status) == 1)
		           	{
					GameActivity.mGamePlatformUIHandler.sendEmptyMessage(GameActivity.MSG_NICKNAME_SUCCESS);
		           	}
		           	else
		           	{
		           		GameActivity.mGamePlatformUIHandler.sendEmptyMessage(GameActivity.MSG_NICKNAME_FAIL);
		           	}
			   	
			 } catch (JSONException e) 
			 {
					e.printStackTrace();
					// A reply that fails to parse is reported with the same message as an offline
					// attempt.
					GameActivity.mGamePlatformUIHandler.sendEmptyMessage(GameActivity.MSG_CDKEY_NETFAIL);
			 }
		}		 
	}
	  
	public void getRank()//获取排名
	{
		new Thread(new GetRank()).start();
	}
	  
	class News implements Runnable
	{
		String _drop;
		int _dayCharge;
		int _totalPrice;
		int _score;
		int _level;
		public News(String drop, int dayCharge, int totalPrice, int score, int level)
		{
			_drop = drop;
			_dayCharge = dayCharge;
			_totalPrice = totalPrice;
			_score = score;
			_level = level;
		}
		
		
		@Override
		public void run()  
		{
		    JSONObject jsonObj;
		    //传字典的JsonObject
			try {
				jsonObj = new JSONObject();
				
				jsonObj.put("linkType", "normal");
				jsonObj.put("dayCharge", _dayCharge);
				jsonObj.put("totalPrice", _totalPrice);
				jsonObj.put("dropCount", _drop);
				jsonObj.put("score", _score);
				jsonObj.put("level",_level);
				Log.i("PaymentHelper", "News str =  "+jsonObj.toString());
				// News passes null as the first argument to SdkAPI.oldRank, while Notice and Mail
				// hand over only the JSON string.
				SdkAPI.oldRank(null, jsonObj.toString());//字典
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

	}
	
	class Mail implements Runnable//邮件
	{
		String _drop;
		int _dayCharge;
		int _totalPrice;
		int _score;
		int _level;
		public Mail(String drop, int dayCharge, int totalPrice, int score, int level)
		{
			_drop = drop;
			_dayCharge = dayCharge;
			_totalPrice = totalPrice;
			_score = score;
			_level = level;
		}
		
		
		@Override
		public void run()  
		{
		    JSONObject jsonObj;
		    //传字典的JsonObject
			try {
				jsonObj = new JSONObject();
				
				jsonObj.put("dayCharge", _dayCharge);
				jsonObj.put("totalPrice", _totalPrice);
				jsonObj.put("dropCount", _drop);
				jsonObj.put("linkType", "normal");
				jsonObj.put("level", _level);
				jsonObj.put("score",_score);
				Log.i("PaymentHelper", "Mail str =  "+jsonObj.toString());
				SdkAPI.showMailDialogT(jsonObj.toString());//字典
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

	}
	
	class SendLog implements Runnable
	{
		String _log;
		public SendLog(String log)
		{
			_log = log;
		}
		
		@Override
		public void run()  
		{
	        SdkAPI.addRechargeLog(_log);
		}    
	}

	public void showNews(String drop, int dayCharge, int totalPrice,
			int score, int level) {
		// This is the only place shown that starts News, and it runs on a worker thread like the
		// other dialog paths.
		new Thread(new News(drop, dayCharge,totalPrice, score, level)).start();
	}
	
	
	public boolean isOldGift()
	{
		// True for five channel ids, which include all four that isShowKefu excludes.
		return SdkAPI.getChannelId().equals("1000000") ||
				   SdkAPI.getChannelId().equals("2000000") ||
				   SdkAPI.getChannelId().equals("0002160") ||
				   SdkAPI.getChannelId().equals("0001582") ||
				   SdkAPI.getChannelId().equals("0002351");
	}
	public String getAbout()
	{
		return PaymentJoy.getaboutstr();
	}
	public String getHelp()
	{
		return PaymentJoy.gethelpstr();
	}
	
	public boolean is360Channel()
	{
		return false;
	}

	public void login360() {
		
	}
	
	public boolean isUUC_channel()
	{
		return SdkAPI.getChannelId().equals("0002346");
	}
	public boolean isYD_channel()
	{
		return SdkAPI.getChannelId().equals("0001582");
	}
	
	//判断当前关卡是否是无限模式
	public boolean isTurnEndlessMode(int currentTurn)
	{
		String turns[] = GameActivity.endlessModeTurn;
		
		// A list with fewer than two entries counts as having no endless turns. Otherwise
		// currentTurn matches if any entry parses to it, so {"5","12"} with 12 returns true.
		if(turns.length >= 2)
		{
			for(int i = 0; i < turns.length; ++i)
			{
				int turn = Integer.parseInt(turns[i]);
				if(turn == currentTurn)
				{
					return true;
				}
			}
		}
		return false;
	}
	
}
