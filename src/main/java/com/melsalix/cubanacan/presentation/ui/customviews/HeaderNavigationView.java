/*
 * Navigation header that shows either the signed-in account, with name, photo and a menu button,
 * or a signed-out state with a login link. Account state arrives from three sources: the
 * presenter's load started in init, Account events on the EventBus, and the result of deleting the
 * account from the popup menu. Each source sets the account field and switches the same widgets,
 * and a null account produces the signed-out look. Message events show a bottom notice over the
 * activity given to setActivity, and the bus subscription and presenter are released on detach.
 */
package com.melsalix.cubanacan.presentation.ui.customviews;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.melsalix.cubanacan.R;
import com.melsalix.cubanacan.domain.executor.impl.ThreadExecutor;
import com.melsalix.cubanacan.domain.model.Account;
import com.melsalix.cubanacan.presentation.model.notification.Message;
import com.melsalix.cubanacan.presentation.presenter.GetAccountPresenter;
import com.melsalix.cubanacan.presentation.presenter.impl.GetAccountPresenterImpl;
import com.melsalix.cubanacan.presentation.ui.activity.LoginActivity;
import com.melsalix.cubanacan.presentation.ui.activity.RegistroActivity;
import com.melsalix.cubanacan.storage.repository.AccountRepositoryStorageImpl;
import com.melsalix.cubanacan.threading.MainThreadImpl;
import com.melsalix.cubanacan.util.Constants;

import de.hdodenhof.circleimageview.CircleImageView;

import org.aviran.cookiebar2.CookieBar;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.parceler.Parcels;

public class HeaderNavigationView extends LinearLayout implements GetAccountPresenter.View, PopupMenu.OnMenuItemClickListener {
    private LinearLayout lnyLogin;
    private TextView nameUser;
    private CircleImageView avatar;
    private ImageButton more;

    /**
     * Null means signed out; the login-row click and the edit menu item both read it.
     */
    private Account account;
    /**
     * Host for the notice in onMessageEvent(Message); it is set from outside and not taken from
     * the view's context.
     */
    private Activity activity;

    private GetAccountPresenter getAccountPresenter;

    public HeaderNavigationView(Context context) {
        super(context);
        init();
    }

    public HeaderNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HeaderNavigationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * The bus delivers this on the main thread, and it shows message.msj as a long notice at the
     * bottom of the activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Message message) {
        CookieBar.Build(activity).setDuration(Constants.COOKIE_DURATION_LONG).setIcon(R.mipmap.ic_launcher).setMessage(
                message.msj).setBackgroundColor(R.color.colorInfoToast).setTitleColor(R.color.white).setLayoutGravity(Gravity.BOTTOM).show();
    }

    /**
     * Null shows the signed-out header. Otherwise the name and photo are shown, the login row
     * stops reacting and the menu button appears. An empty photo leaves the current avatar image
     * in place, and a failed image load shows the default avatar.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Account account) {
        this.account = account;
        if (account != null) {
            lnyLogin.setClickable(false);
            if (!TextUtils.isEmpty(account.getPhoto())) {
                Glide.with(getContext())
                        .load(account.getPhoto())
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .error(R.drawable.avatar)
                        .into(avatar);
            }
            more.setVisibility(VISIBLE);
            nameUser.setText(account.getName() + " " + account.getLastname());
        } else {
            lnyLogin.setClickable(true);
            avatar.setImageResource(R.drawable.avatar);
            nameUser.setText(getContext().getResources().getString(R.string.user_loguot));
            more.setVisibility(GONE);
        }

    }

    private void init() {
        // Subscribes to Message and Account events from the moment the view is constructed until
        // it is detached.
        EventBus.getDefault().register(this);
        inflate(getContext(), R.layout.nav_header_main, this);

        avatar = findViewById(R.id.avatar);
        more = findViewById(R.id.more);

        more.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posting defers opening the popup until the click has finished, and the popup is
                // anchored to the name text, not to the button.
                v.post(new Runnable() {
                    @Override
                    public void run() {
                        HeaderNavigationView.this.showPopupMenu(nameUser);
                    }
                });
            }
        });

        lnyLogin = findViewById(R.id.lnyLogin);
        nameUser = findViewById(R.id.nameUser);

        lnyLogin.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens login only while signed out; the row is also made unclickable whenever an
                // account is shown.
                if (account == null) {
                    Intent intent = new Intent(getContext(), LoginActivity.class);
                    // The flag is needed because the view's context may not be an Activity, and
                    // starting an activity from a non-Activity context requires it.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getContext().startActivity(intent);
                }
            }
        });
        // The presenter is given the worker executor, the main-thread runner and local account
        // storage, and its results come back to this view through the View callbacks below.
        getAccountPresenter = new GetAccountPresenterImpl(ThreadExecutor.getInstance(),
                MainThreadImpl.getInstance(),
                this, new AccountRepositoryStorageImpl(getContext()));

        // Starts loading the stored account at once, and onLoadAccount or onLoadAccountError later
        // sets the header.
        getAccountPresenter.loadAccount();
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void onLoadAccount(Account account) {
        this.account = account;
        nameUser.setText(account.getName() + " " + account.getLastname());
        if (!TextUtils.isEmpty(account.getPhoto())) {
            Glide.with(getContext())
                    .load(account.getPhoto())
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.drawable.avatar)
                    .into(avatar);
        }
        lnyLogin.setClickable(false);
        more.setVisibility(VISIBLE);
    }

    @Override
    public void onDeleteAccountSuccessful() {
        account = null;
        lnyLogin.setClickable(true);
        avatar.setImageResource(R.drawable.avatar);
        nameUser.setText(getContext().getResources().getString(R.string.user_loguot));
        more.setVisibility(GONE);
    }

    @Override
    public void onDeleteAccountException(Exception e) {

    }


    @Override
    public void onLoadAccountError() {
        account = null;
        lnyLogin.setClickable(true);
        avatar.setImageResource(R.drawable.avatar);
        nameUser.setText(getContext().getResources().getString(R.string.user_loguot));
        more.setVisibility(GONE);
    }

    @Override
    public void showError(Exception error) {

    }

    private void showPopupMenu(View view) {
        PopupMenu popup = new PopupMenu(view.getContext(), view, Gravity.RIGHT | Gravity.END);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.account_popup_menu, popup.getMenu());
        popup.setOnMenuItemClickListener(this);
        popup.show();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Subscribes again when the view comes back after a detach.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unsubscribed while detached, so the bus does not keep a view whose activity is gone.
        EventBus.getDefault().unregister(this);
        if (getAccountPresenter != null) {
            getAccountPresenter.destroy();
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.edit_account:
                Intent intent = new Intent(getContext(), RegistroActivity.class);
                // Passes the current account wrapped by Parceler together with isEdit set to true,
                // so the registration screen opens on this account for editing.
                intent.putExtra("account", Parcels.wrap(account));
                intent.putExtra("isEdit", true);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(intent);
                return true;
            case R.id.delete_account:
                // Success clears the header through onDeleteAccountSuccessful. On an exception the
                // header is left unchanged.
                getAccountPresenter.deleteAccount();
                return true;
            default:
                return false;
        }
    }
}
