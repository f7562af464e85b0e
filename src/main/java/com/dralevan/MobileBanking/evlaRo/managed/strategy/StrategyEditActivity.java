/*
 * Lets the user edit one investment strategy field and hands the new value back to the calling
 * screen. onCreate reads the field, its starting value and a flag from the launching intent, then
 * populateFields places either a spinner (goal purpose, time horizon, risk tolerance) or a dollar
 * input (goal target, already saved, liquid assets) into the container. The spinner listeners
 * write the chosen index into selectedIndex, and populateFields keeps references to the dollar
 * inputs. The Done menu item calls onDonePressed, which reads whichever of these applies and
 * finishes with RESULT_OK. For the goal target, when the flag is set, the input's minimum
 * callbacks dim and disable the Done item.
 */
package com.dralevan.MobileBanking.evlaRo.managed.strategy;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.evlaRo.activity.home.EvlaRoBaseActivity;
import com.dralevan.MobileBanking.evlaRo.usercontrol.EditTextDollarFormat;
import com.dralevan.MobileBanking.evlaRo.usercontrol.spinner.SpinnerAutoComplete;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Arrays;

import ui.adapter.AccessibleChoiceAdapter;
import ui.adapter.SurveyChoiceAdapter;
import androidx.core.content.ContextCompat;
import app.portfolio.tier.GoalType;
import app.portfolio.tier.TimeHorizon;
import app.home.BasePortfolioPresenter;
import app.portfolio.model.RiskTolerance;
import strategy.StrategyField;

public class StrategyEditActivity extends EvlaRoBaseActivity implements EditTextDollarFormat.OnExceededMinimumListener
{
    @BindView(R.id.img_info)
    ImageView mImgInfo;

    @BindView(R.id.rellayout_view_container)
    RelativeLayout mRellayoutViewContainer;

    @BindView(R.id.text_info)
    TextView mTextInfo;

    /**
     * Comes from the ALLOW_DISABLE_DONE_BUTTON extra and defaults to false. When true, the target
     * input gets the minimum listener, and onPrepareOptionsMenu sets the first Done state.
     */
    private boolean allowDisableDone;

    private EditTextDollarFormat alreadySavedInput;
    private int goalFieldId;
    /**
     * The VALUE_OR_SELECTION extra, default 0. For spinner fields it indexes the enum's values(),
     * so a value outside that array throws ArrayIndexOutOfBoundsException. For dollar fields it is
     * shown as the starting amount.
     */
    private int initialValue;
    private EditTextDollarFormat liquidAssetsInput;
    private MenuItem doneMenuItem;
    /**
     * Set to initialValue in onCreate and replaced by each spinner pick. onDonePressed returns it
     * for spinner fields.
     */
    private int selectedIndex = -1;
    private StrategyField strategyField;
    private EditTextDollarFormat targetInput;
    private Unbinder unbinder;

    /**
     * Only GOAL_TARGET can be disabled; every other field is re-enabled at full opacity. Alpha 70
     * of 255 dims the icon. Does nothing until onPrepareOptionsMenu has stored doneMenuItem.
     */
    private void updateDoneButton(boolean isEnabled)
    {
        if (doneMenuItem == null)
            return;

        if (strategyField == StrategyField.GOAL_TARGET)
        {
            if (isEnabled)
            {
                doneMenuItem.setEnabled(true);
                doneMenuItem.getIcon().setAlpha(255);
            }
            else
            {
                doneMenuItem.setEnabled(false);
                doneMenuItem.getIcon().setAlpha(70);
            }
        }
        else
        {
            doneMenuItem.setEnabled(true);
            doneMenuItem.getIcon().setAlpha(255);
        }
    }

    /**
     * Needs strategyField and initialValue to be set first. It chooses a branch by comparing ids,
     * and each branch adds exactly one child view to mRellayoutViewContainer.
     */
    private void populateFields()
    {
        mToolbar.setTitle(strategyField.getName());
        mImgInfo.setColorFilter(ContextCompat.getColor(this, R.color.image_fill), PorterDuff.Mode.SRC_IN);
        goalFieldId = strategyField.getId();
        mTextInfo.setText(strategyField.getInfo());

        if (goalFieldId == StrategyField.GOAL_PURPOSE.getId())
        {
            // Inflated without a parent and then attached by addView, so the layout params come
            // from addView or from setLayoutParams.
            final RelativeLayout viewContainer = (RelativeLayout)getLayoutInflater().inflate(R.layout.invest_add_view_dynamically_spinner, null);
            mRellayoutViewContainer.addView(viewContainer);
            final SpinnerAutoComplete spinner = (SpinnerAutoComplete)viewContainer.findViewById(R.id.autocomplete_spinner);

            GenericSpinnerAdapter adapter =
                    new GenericSpinnerAdapter(this, R.layout.invest_spinner_generic_dark, Arrays.asList(GoalType.class.getEnumConstants()), getLayoutInflater());
            spinner.setAdapter(adapter);
            spinner.setPaddingDp(5, 0, 10, 10, getResources());
            spinner.setClickListener(new SpinnerAutoComplete.DropDownListener()
            {
                @Override
                public void onItemSelected(int index, String label)
                {
                    // The label argument is ignored and the text is looked up by index. This
                    // relies on getEnumConstants() listing the adapter items in the same order as
                    // values().
                    spinner.setText(GoalType.values()[index].getDesc());
                    selectedIndex = index;
                }

                @Override
                public void onDropDownShown()
                {
                }
            });

            // Shows the starting choice; for example, initialValue 2 displays the third GoalType's
            // description.
            spinner.setText(GoalType.values()[initialValue].getDesc());
            spinner.dismissDropDown();
        }
        else if (goalFieldId == StrategyField.GOAL_TARGET.getId())
        {
            final RelativeLayout viewContainer = (RelativeLayout)getLayoutInflater().inflate(R.layout.invest_add_view_dynamically_edittext_dollar_format, null);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            viewContainer.setLayoutParams(layoutParams);
            mRellayoutViewContainer.addView(viewContainer);
            targetInput = (EditTextDollarFormat)viewContainer.findViewById(R.id.edittext_dollarformat);

            // The minimum listener is attached only here. Without it, onExceededMinimum is never
            // called, and Done keeps whatever state onPrepareOptionsMenu gave it.
            if (allowDisableDone)
                targetInput.setExcededMinimumListener(this);

            // getDimension returns pixels, and dividing by density turns them back into
            // density-independent units; for example, 72 px at density 3.0 gives 24.
            targetInput.setTextSize(getResources().getDimension(R.dimen.ai_xxxlarge_text_size) / getResources().getDisplayMetrics().density);
            // Accepted range is 100 to 999,999,999. The goal target uses its own minimum message
            // string.
            targetInput.setMaximumDollarAmt(999999999);
            targetInput.setMinimumDollarAmount(100, getString(R.string.mp_goal_target_minimum));
            TextInputLayout textInputLayout = (TextInputLayout)viewContainer.findViewById(R.id.text_input_layout);
            targetInput.setTextInputLayout(textInputLayout);
            // The amount is written as plain digits; for example, 2500 becomes "2500".
            targetInput.setText(Integer.toString(initialValue));
            showKeyboard(targetInput);
        }
        else if (goalFieldId == StrategyField.TIME_HORIZON.getId())
        {
            final RelativeLayout viewContainer = (RelativeLayout)getLayoutInflater().inflate(R.layout.invest_add_view_dynamically_spinner, null);
            mRellayoutViewContainer.addView(viewContainer);
            final SpinnerAutoComplete spinner = (SpinnerAutoComplete)viewContainer.findViewById(R.id.autocomplete_spinner);

            AccessibleChoiceAdapter adapter =
                    new AccessibleChoiceAdapter(this, R.layout.invest_spinner_generic_dark, Arrays.asList(TimeHorizon.class.getEnumConstants()), getLayoutInflater());
            spinner.setAdapter(adapter);
            spinner.setPaddingDp(5, 0, 10, 10, getResources());
            spinner.setClickListener(new SpinnerAutoComplete.DropDownListener()
            {
                @Override
                public void onItemSelected(int index, String label)
                {
                    spinner.setText(TimeHorizon.values()[index].getName());
                    // The content description holds the longer description while the visible text
                    // holds the short name.
                    spinner.setContentDescription(TimeHorizon.values()[index].getDescription());
                    selectedIndex = index;
                }

                @Override
                public void onDropDownShown()
                {
                }
            });

            // Starting text and content description come from the same index that the listener
            // uses.
            spinner.setText(TimeHorizon.values()[initialValue].getName());
            spinner.setContentDescription(TimeHorizon.values()[initialValue].getDescription());
            spinner.dismissDropDown();
        }
        else if (goalFieldId == StrategyField.RISK_TOLERANCE.getId())
        {
            final RelativeLayout viewContainer = (RelativeLayout)getLayoutInflater().inflate(R.layout.invest_add_view_dynamically_spinner, null);
            mRellayoutViewContainer.addView(viewContainer);
            final SpinnerAutoComplete spinner = (SpinnerAutoComplete)viewContainer.findViewById(R.id.autocomplete_spinner);

            SurveyChoiceAdapter adapter =
                    new SurveyChoiceAdapter(this, R.layout.invest_spinner_generic_dark, Arrays.asList(RiskTolerance.class.getEnumConstants()), getLayoutInflater());
            spinner.setAdapter(adapter);
            spinner.setPaddingDp(5, 0, 10, 10, getResources());
            spinner.setClickListener(new SpinnerAutoComplete.DropDownListener()
            {
                @Override
                public void onItemSelected(int index, String label)
                {
                    spinner.setText(RiskTolerance.values()[index].getName());
                    selectedIndex = index;
                }

                @Override
                public void onDropDownShown()
                {
                }
            });

            // Unlike the time horizon branch, only the name is set here, with no content
            // description.
            spinner.setText(RiskTolerance.values()[initialValue].getName());
            spinner.dismissDropDown();
        }
        else if (goalFieldId == StrategyField.ALREADY_SAVED.getId())
        {
            final RelativeLayout viewContainer = (RelativeLayout)getLayoutInflater().inflate(R.layout.invest_add_view_dynamically_edittext_dollar_format, null);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            viewContainer.setLayoutParams(layoutParams);
            mRellayoutViewContainer.addView(viewContainer);
            // Same setup as the goal target, except it has a generic minimum message and no
            // minimum listener.
            alreadySavedInput = (EditTextDollarFormat)viewContainer.findViewById(R.id.edittext_dollarformat);
            alreadySavedInput.setTextSize(getResources().getDimension(R.dimen.ai_xxxlarge_text_size) / getResources().getDisplayMetrics().density);
            alreadySavedInput.setMaximumDollarAmt(999999999);
            alreadySavedInput.setMinimumDollarAmount(100, getString(R.string.edittext_dollar_format_minimum));
            TextInputLayout textInputLayout = (TextInputLayout)viewContainer.findViewById(R.id.text_input_layout);
            alreadySavedInput.setTextInputLayout(textInputLayout);
            alreadySavedInput.setText(Integer.toString(initialValue));
            showKeyboard(alreadySavedInput);
        }
        else if (goalFieldId == StrategyField.LIQUID_ASSETS.getId())
        {
            final RelativeLayout viewContainer = (RelativeLayout)getLayoutInflater().inflate(R.layout.invest_add_view_dynamically_edittext_dollar_format, null);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            viewContainer.setLayoutParams(layoutParams);
            mRellayoutViewContainer.addView(viewContainer);
            liquidAssetsInput = (EditTextDollarFormat)viewContainer.findViewById(R.id.edittext_dollarformat);
            liquidAssetsInput.setTextSize(getResources().getDimension(R.dimen.ai_xxxlarge_text_size) / getResources().getDisplayMetrics().density);
            liquidAssetsInput.setMaximumDollarAmt(999999999);
            liquidAssetsInput.setMinimumDollarAmount(100, getString(R.string.edittext_dollar_format_minimum));
            TextInputLayout textInputLayout = (TextInputLayout)viewContainer.findViewById(R.id.text_input_layout);
            liquidAssetsInput.setTextInputLayout(textInputLayout);
            liquidAssetsInput.setText(Integer.toString(initialValue));
            showKeyboard(liquidAssetsInput);
        }
    }

    // Spinner fields return the selected index; dollar fields return the entered amount once it is valid.
    private void onDonePressed()
    {
        // GOAL_PURPOSE and TIME_HORIZON return selectedIndex unconditionally, while RISK_TOLERANCE
        // returns it only when it is not -1. Because selectedIndex starts as initialValue,
        // pressing Done without a pick returns the starting choice; for example, 2 returns 2.
        if (goalFieldId == StrategyField.GOAL_PURPOSE.getId() || goalFieldId == StrategyField.TIME_HORIZON.getId() ||
                (goalFieldId == StrategyField.RISK_TOLERANCE.getId() && selectedIndex != -1))
        {
            returnValue(selectedIndex);
        }
        else if (goalFieldId == StrategyField.GOAL_TARGET.getId())
        {
            // When the amount is out of range nothing is returned, and the screen stays open for
            // correction.
            if (targetInput.isValueInRange())
                returnValue(targetInput.getIntegerValue());
        }
        else if (goalFieldId == StrategyField.ALREADY_SAVED.getId())
        {
            if (alreadySavedInput.isValueInRange())
                returnValue(alreadySavedInput.getIntegerValue());
        }
        else if (goalFieldId == StrategyField.LIQUID_ASSETS.getId())
        {
            if (liquidAssetsInput.isValueInRange())
                returnValue(liquidAssetsInput.getIntegerValue());
        }
    }

    /**
     * The result uses the same extra key as the input, so the caller reads the new value under
     * VALUE_OR_SELECTION. finish() then closes this screen.
     */
    private void returnValue(int valueOrSelection)
    {
        Intent intent = new Intent();
        intent.putExtra("VALUE_OR_SELECTION", valueOrSelection);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Only targetInput registers this listener, and only when allowDisableDone is set. The flag
     * passed in directly enables or disables Done.
     */
    @Override
    public void onExceededMinimum(boolean isMinimumExceeded)
    {
        updateDoneButton(isMinimumExceeded);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.invest_manage_investment_strategy_edit);
        // Binding fills mImgInfo, mRellayoutViewContainer and mTextInfo, which populateFields
        // uses. The Unbinder is kept so onDestroy can release them.
        unbinder = ButterKnife.bind(this);
        setSupportActionBar(mToolbar);

        if (getSupportActionBar() != null)
        {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        new BasePortfolioPresenter();
        Intent intent = getIntent();
        if (intent != null)
        {
            strategyField = (StrategyField)intent.getSerializableExtra("STRATEGY_FIELD");
            // A missing extra yields 0, which selects the first enum entry or an amount of 0.
            initialValue = intent.getIntExtra("VALUE_OR_SELECTION", 0);
            // Seeding selectedIndex lets Done return the starting choice when the spinner is never
            // touched.
            selectedIndex = initialValue;
            allowDisableDone = intent.getBooleanExtra("ALLOW_DISABLE_DONE_BUTTON", false);
            // Runs only when a launching intent exists; otherwise no field view is added.
            populateFields();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // This menu supplies the action_done item that onPrepareOptionsMenu and
        // onOptionsItemSelected look up.
        getMenuInflater().inflate(R.menu.menu_invest_mp_edit_strategy, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();

        // unbind() throws on a second call, so the null check only protects against binding never
        // having happened.
        if (unbinder != null)
        {
            unbinder.unbind();
        }

        // Drops the references to the views and the menu item after the views are released.
        strategyField = null;
        targetInput = null;
        alreadySavedInput = null;
        liquidAssetsInput = null;
        doneMenuItem = null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // The base class still sees every item, including Done, after onDonePressed runs.
        if (item.getItemId() == R.id.action_done)
            onDonePressed();

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu)
    {
        // Stored here because it is the first point at which the menu exists; updateDoneButton
        // does nothing before this.
        doneMenuItem = menu.findItem(R.id.action_done);

        // Initial Done state for GOAL_TARGET requires at least 100, the minimum the range
        // accepts.
        if (allowDisableDone)
            updateDoneButton(initialValue >= 100);

        // Returning true keeps the menu displayed.
        return true;
    }
}
