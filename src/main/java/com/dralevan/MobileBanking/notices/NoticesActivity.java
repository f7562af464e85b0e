package com.dralevan.MobileBanking.notices;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.FrameLayout;

import com.dralevan.MobileBanking.R;

import javax.inject.Inject;

import app.base.BaseComponentHost;
import app.di8.AppComponent;
import app.notices.di.ComponentFactory;
import app.notices.di.ComponentHolder;

public class NoticesActivity extends BaseComponentHost<ComponentFactory>
{
    @Inject
    ComponentHolder presenter;

    public static Intent createIntent(Context context)
    {
        return new Intent(context, NoticesActivity.class);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Only request code 200, the request code ContactOptionsSheet passes when starting message
        // compose, with result 201, which compose sets once the message is sent, is treated as a
        // successful send; anything else goes to the default handling.
        if (requestCode != 200 || resultCode != 201)
        {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }

        showSnackbarMessage(getString(R.string.message_sent_success));
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // ensure component is initialized
        presenter.ensureComponent();

        // The notices screen is a fragment, shown in the container that addFragment fills.
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.invest_fragment_container);
        setContentView(container);
        setBackNavigation();
        addFragment(NoticesFragment.newInstance(), false);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.menu_help, menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy()
    {
        // The component holder is cleared before the activity is torn down.
        presenter.clear();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item)
    {
        if (item.getItemId() == R.id.action_help)
        {
            // The help menu item opens app page 1.
            openAppPage(1);
            return true;
        }
        else
        {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onInject(AppComponent appComponent)
    {
        appComponent.inject(this);
        presenter.ensureComponent();
    }

    @Override
    public ComponentFactory getComponent()
    {
        return presenter.getComponent();
    }
}
