/*
 * Builds a menu dialog of tappable tiles, each of which opens a destination through the Builder's
 * context and then dismisses the menu. create() inflates the layout and attaches one click handler
 * per tile. It then picks which account tiles to show from the app's login state: a logged-in user
 * sees the user-center tile, anyone else sees login and register instead. The close tile only
 * dismisses. The login check runs once in create(), so an already built dialog keeps its tiles if
 * the login state changes later.
 */
package cn.com.renmezo.android.app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import cn.com.renmezo.R;
import cn.com.renmezo.android.app.application.AppContext;
import cn.com.renmezo.android.app.bean.SimpleBackPage;
import cn.com.renmezo.android.app.ui.activity.MainActivity;
import cn.com.renmezo.android.app.ui.fragment.ApkDownLoadFragment;
import cn.com.renmezo.android.app.ui.fragment.NewsFragment;
import cn.com.renmezo.android.app.utils.UIHelper;

public class QuickOptionDialog extends Dialog {

	public QuickOptionDialog(Context context) {
		super(context);
	}
	
	public QuickOptionDialog(Context context, int theme) {
		super(context, theme);
	}

	public static class Builder {
		/**
		 * Used both to inflate the layout and as the context every tile handler launches its
		 * destination from.
		 */
		private Context context;
		
		public Builder(Context context) {
			this.context = context;
		}
		
		/**
		 * Shared by every tile; it dismisses the dialog and does not read the button code.
		 */
		private OnClickListener positiveButtonClickListener = new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            	dialog.dismiss();
            }

        };
        
		/**
		 * Each call builds a new dialog and layout with their own handlers, so nothing is shared
		 * between dialogs made by one builder.
		 */
		public QuickOptionDialog create() {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			final QuickOptionDialog dialog = new QuickOptionDialog(context,
					R.style.product_purchase_dialog);
			View layout = inflater.inflate(R.layout.dialog_quick_option, null);
			
			View lo_home=layout.findViewById(R.id.lo_home);
			lo_home.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Starts MainActivity with a plain intent, carrying no extras or flags.
					Intent i = new Intent(context, MainActivity.class);
					context.startActivity(i);
					// Every tile handler follows this order: start the destination first, then
					// dismiss the menu.
					positiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);

				}
			});
			View lo_games=layout.findViewById(R.id.lo_games);
			lo_games.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Games, gifts, news, servers, user center and register each go through
					// UIHelper.showSimpleBack, differing only in the SimpleBackPage value passed.
					UIHelper.showSimpleBack(context, SimpleBackPage.GAMES);
					positiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
					
				}
			});
			View lo_presents=layout.findViewById(R.id.lo_presents);
			lo_presents.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					UIHelper.showSimpleBack(context, SimpleBackPage.GIFT);
					positiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
					
				}
			});
			View lo_news=layout.findViewById(R.id.lo_news);
			lo_news.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					UIHelper.showSimpleBack(context, SimpleBackPage.NEWS);
					positiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
					
				}
			});
			View lo_servers=layout.findViewById(R.id.lo_servers);
			lo_servers.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					UIHelper.showSimpleBack(context, SimpleBackPage.SERVER);
					positiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
					
				}
			});
			View lo_events=layout.findViewById(R.id.lo_events);
			lo_events.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Events open through NewsFragment.actionStart with the fixed argument "1"
					// rather than a SimpleBackPage.
					NewsFragment.actionStart(context, "1");
					positiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
					
				}
			});
			View lo_download=layout.findViewById(R.id.lo_download);
			lo_download.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The download screen is started from the context alone, with no page value.
					ApkDownLoadFragment.actionStart(context);
					positiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
					
				}
			});
			
			View lo_user_center=layout.findViewById(R.id.lo_user_center);
			lo_user_center.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					UIHelper.showSimpleBack(context, SimpleBackPage.USER_CENTER);
					positiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
					
				}
			});
			
			View lo_login =layout.findViewById(R.id.lo_login);
			lo_login.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Login uses its own UIHelper entry point instead of a SimpleBackPage.
					UIHelper.showLoginActivity(context);
					positiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);

				}
			});
			View lo_register=layout.findViewById(R.id.lo_register);
			lo_register.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					UIHelper.showSimpleBack(context, SimpleBackPage.REGISTER);
					positiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
					
				}
				
			});
			// All three account tiles get handlers above regardless of state; this check then
			// hides the ones that do not apply. It uses GONE, so hidden tiles take no space in the
			// layout.
			if(AppContext.getInstance().isLogin()){
				lo_user_center.setVisibility(View.VISIBLE);
				lo_login.setVisibility(View.GONE);
				lo_register.setVisibility(View.GONE);
			}else{
				lo_user_center.setVisibility(View.GONE);
				lo_login.setVisibility(View.VISIBLE);
				lo_register.setVisibility(View.VISIBLE);
			}
			
			// The close tile has no destination; it only dismisses the menu.
			layout.findViewById(R.id.lo_close).setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					positiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
					
				}
			});
		
			dialog.setContentView(layout);
			return dialog;
		}
		
	}
}
