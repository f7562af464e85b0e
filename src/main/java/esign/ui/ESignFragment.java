/*
 * Shows the e-sign consent screen, lets the user accept it or open the consent PDF, and passes
 * acceptance on to the hosting context. That host must implement ESignHost, which onAttach checks.
 * onViewCreated wires both buttons and creates a ConsentSubmitterImpl with this fragment as its
 * callbacks. Pressing accept runs submit, and when the submitter reports success,
 * onConsentAccepted tells the host. The view binding exists only between onCreateView and
 * onDestroyView.
 */
package esign.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.rdsn.BaseFragment2;

import app.alerts.Dialogs;
import app.format.UrlLauncher;
import ui.binding.EsignBinding;

public class ESignFragment extends BaseFragment2 implements ESignCallbacks {
    private EsignBinding binding;
    private ESignHost host;
    private ConsentSubmitter submitter;

    public interface ESignHost {
        void onConsentComplete();
    }

    private void onContinueClicked(View view) {
        this.submitter.submit();
    }

    private void onOpenPdfClicked(View view) {
        UrlLauncher.openAnyLink(getContext(), "http://www.bank.example/resources/pdf/bank/esign-consent.pdf");
    }

    public static ESignFragment newInstance() {
        return new ESignFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A context that does not implement ESignHost fails here with a ClassCastException
            // whose message includes the context.
            this.host = (ESignHost) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement ESignInterface");
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.binding = EsignBinding.inflate(layoutInflater, viewGroup, false);
        return this.binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so the fragment does not hold on to the destroyed view hierarchy.
        this.binding = null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Only the call-us item is handled here, and returning true marks it as consumed. Every
        // other item falls through to the base class.
        if (menuItem.getItemId() != R.id.action_call_us) {
            return super.onOptionsItemSelected(menuItem);
        }
        Dialogs.showCallUsDialog(getString(R.string.navigation_call_ally),
                getString(com.dralevan.zelle.R.string.navigation_call_ally_bank_number));
        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        onContinue();
        this.binding.acceptBtn.setOnClickListener(v -> onContinueClicked(v));
        this.binding.esignSaveAgreement.setOnClickListener(v -> onOpenPdfClicked(v));
        // Each view creation builds a new submitter, which injects its services and looks up the
        // consent store.
        this.submitter = new ConsentSubmitterImpl(this);
    }

    @Override
    public void onConsentAccepted() {
        this.host.onConsentComplete();
    }

    @Override
    protected String getTitle() {
        return getString(R.string.esign_title);
    }

    @Override
    public int getMenuResId() {
        return R.menu.menu_call_us;
    }
}
