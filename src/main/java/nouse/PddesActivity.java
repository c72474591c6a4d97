/*
 * Builds its screen in code from Intent extras. It shows the goods picture, the title and the
 * company name, plus a button labelled with the order state that opens ZhaobiaoBjActivity for
 * quoting.
 */
package nouse;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 派单详情：显示派单的商品与采购商，按钮进入报价
 */
public class PddesActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		final Intent intent = getIntent();
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		ImageView picture = new ImageView(this);
		new ImageLoader(this).DisplayImage(intent.getStringExtra("goodspicturepath"), this, picture);
		// The height of 400 is in pixels, not dp, so the picture's shown height changes with
		// screen density.
		layout.addView(picture, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 400));
		TextView title = new TextView(this);
		title.setText(intent.getStringExtra("title"));
		layout.addView(title);
		TextView company = new TextView(this);
		company.setText(intent.getStringExtra("companyname"));
		layout.addView(company);
		Button state = new Button(this);
		state.setText(intent.getStringExtra("pdState"));
		// The button is disabled once isquote is true, and a missing extra counts as false, which
		// leaves quoting open.
		state.setEnabled(!intent.getBooleanExtra("isquote", false));
		state.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent quote = new Intent(PddesActivity.this, ZhaobiaoBjActivity.class);
				// This reads the final Intent captured in onCreate, so the id passed on as quoteid
				// is the sendoderid this screen was started with.
				quote.putExtra("quoteid", intent.getStringExtra("sendoderid"));
				startActivity(quote);
			}
		});
		layout.addView(state);
		setContentView(layout);
	}
}
