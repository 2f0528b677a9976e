/*
 * Callback that reports a click on a view together with its position.
 */
package app.garlania.com.app;

import android.view.View;

public interface CustomItemClickListener {
	void onItemClick(View v, int position);
}
