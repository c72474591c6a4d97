/*
 * Posts step prices for a quote order as form fields, with a stored token header and a callback
 * supplied by the caller. The callback, the price object and the id sit in static fields that
 * every constructor call overwrites. getInstance and uploadFiles therefore use whichever values
 * were set last.
 */
package nouse;

import com.vellalix.bean.StepPriceBean02;
import com.vellalix.util.PrefUtils;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

public class UpLoadFileUtil02 {

	private Gson gson;
	private static StepPriceBean02 map;
	private static String qid;
	private static UpLoadFileUtil02 uploadUtil;
	private static RequestCallBack<String> call;

	public UpLoadFileUtil02(RequestCallBack<String> call, StepPriceBean02 map,
			String qid) {
		this.qid = qid;
		this.call = call;
		this.map = map;
		gson = new Gson();

	}

	public static UpLoadFileUtil02 getInstance() {
		if (uploadUtil == null) {
			// The first call builds the instance from the current static values; since uploadFiles
			// reads those statics, a later constructor call still changes what this instance
			// sends.
			uploadUtil = new UpLoadFileUtil02(call, map, qid);
		}
		return uploadUtil;
	}

	public void uploadFiles() {
		RequestParams requestParams = new RequestParams();
		requestParams.addHeader("token", PrefUtils.getString("token",""));
		try {
			requestParams.setContentType("applicatin/json");
			requestParams.addBodyParameter("QuoteFileID", "0");
			// The whole price object goes in as one Gson JSON string.
			requestParams.addBodyParameter("StepPrice", gson.toJson(map));
			requestParams.addBodyParameter("FieldID", qid);
			requestParams.addBodyParameter("FieldType", "quoteorderreceiveid");
		} catch (Exception e) {
		}
		// 创建utils类 发送请求
		HttpUtils httpUtils = new HttpUtils(60 * 1000);
		httpUtils.send(HttpRequest.HttpMethod.POST,
				"http://203.0.113.10:8081/egc/GoodsQuote/UpdateGoodsQuoteStepPrice",
				requestParams, // 参数
				call); // 回调函数写获得的json数据
	}
}
