/*
 * Shows a bottom sheet that lets the user pick how to pay for a recharge, and it offers only the
 * payment modes listed in the recommended recharge held by the SmartMeter singleton. When the view
 * is created, every mode row is hidden and its radio button cleared, and then the rows whose codes
 * appear in that list are made visible. Tapping a row or its radio button stores the matching code
 * in PaymentMode, checks that button, clears the other five and passes the code to the host
 * activity through the paymentModeSelected interface. The proceed row sends the stored code again,
 * or shows a toast if nothing has been picked yet.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.PrepaidModule.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.dorsatro.consumerapp.wifismartmeterapp.SmartMeter;

/**
 * The host activity has to implement paymentModeSelected to receive the chosen code. The offered
 * modes are read from the SmartMeter singleton, not from fragment arguments, so
 * getmRecommendedRecharge() must return a non-null object with a payment mode list before the
 * sheet's view is created.
 */
public class PaymentModeBottomSheetFragment extends BottomSheetDialogFragment {

    /**
     * Root view inflated in onCreateView. onViewCreated looks up every row and button through it,
     * which works because the fragment lifecycle runs onCreateView first.
     */
    View fragment_view;

    /**
     * Each payment mode has a clickable row and a radio button. Both carry the same click
     * behaviour, and the row's visibility decides whether the mode is offered at all.
     */
    private LinearLayout llNetBankingPayment;
    private RadioButton rbNetBankingSelected;

    private LinearLayout llCardPayment;
    private RadioButton rbCardPaymentSelected;

    private LinearLayout llUPIPayment;
    private RadioButton rbUPIPaymentSelected;

    private LinearLayout llMobileWalletPayment;
    private RadioButton rbMobileWalletPaymentSelected;

    private LinearLayout llCreditCardPayment;
    private RadioButton rbCreditCardPaymentSelected;

    private LinearLayout llDebitCardPayment;
    private RadioButton rbDebitCardPaymentSelected;

    /**
     * Row that re-sends the current selection to the host. This code never hides it, whatever
     * modes are offered.
     */
    private LinearLayout llProceedPayment;

    /**
     * Code of the last picked mode: netbanking, card, upi, wallet, cc or dc. The empty string
     * means nothing has been picked yet, and that is what the proceed row checks for. Nothing here
     * clears it once it is set, so a choice lasts for the life of this fragment instance.
     */
    private String PaymentMode = "";

    /**
     * Adds nothing beyond the base class. All view setup happens in onViewCreated once the layout
     * exists.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Inflates the recharge option layout without attaching it to the container, because the
     * dialog attaches the returned view itself. It keeps the view in fragment_view for the lookups
     * that follow.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        fragment_view = inflater.inflate(R.layout.bottom_sheet_recharge_option, container, false);
        return fragment_view;
    }

    /**
     * Runs after onCreateView, so fragment_view is already set. The steps are in a fixed order:
     * reset every row to hidden, reveal the offered rows, then wire the click handlers. Revealing
     * before the reset would have the reset hide everything again.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Each mode starts with its radio button visible and unchecked and its row GONE. A mode
        // the recommended recharge does not name therefore stays off screen, and GONE also frees
        // its space in the layout.
        llNetBankingPayment = (LinearLayout) fragment_view.findViewById(R.id.llNetBankingPayment);
        rbNetBankingSelected = (RadioButton) fragment_view.findViewById(R.id.rbNetBankingSelected);
        rbNetBankingSelected.setVisibility(View.VISIBLE);
        rbNetBankingSelected.setChecked(false);
        llNetBankingPayment.setVisibility(View.GONE);

        llCardPayment = (LinearLayout) fragment_view.findViewById(R.id.llCardPayment);
        rbCardPaymentSelected = (RadioButton) fragment_view.findViewById(R.id.rbCardPaymentSelected);
        rbCardPaymentSelected.setVisibility(View.VISIBLE);
        rbCardPaymentSelected.setChecked(false);
        llCardPayment.setVisibility(View.GONE);

        llUPIPayment = (LinearLayout) fragment_view.findViewById(R.id.llUPIPayment);
        rbUPIPaymentSelected = (RadioButton) fragment_view.findViewById(R.id.rbUPIPaymentSelected);
        rbUPIPaymentSelected.setVisibility(View.VISIBLE);
        rbUPIPaymentSelected.setChecked(false);

        llUPIPayment.setVisibility(View.GONE);

        llMobileWalletPayment = (LinearLayout) fragment_view.findViewById(R.id.llMobileWalletPayment);
        rbMobileWalletPaymentSelected = (RadioButton) fragment_view.findViewById(R.id.rbMobileWalletPaymentSelected);
        rbMobileWalletPaymentSelected.setVisibility(View.VISIBLE);
        rbMobileWalletPaymentSelected.setChecked(false);

        llMobileWalletPayment.setVisibility(View.GONE);

        llCreditCardPayment = (LinearLayout) fragment_view.findViewById(R.id.llCreditCardPayment);
        rbCreditCardPaymentSelected = (RadioButton) fragment_view.findViewById(R.id.rbCreditCardPaymentSelected);

        rbCreditCardPaymentSelected.setVisibility(View.VISIBLE);
        rbCreditCardPaymentSelected.setChecked(false);

        llCreditCardPayment.setVisibility(View.GONE);

        llDebitCardPayment = (LinearLayout) fragment_view.findViewById(R.id.llDebitCardPayment);
        rbDebitCardPaymentSelected = (RadioButton) fragment_view.findViewById(R.id.rbDebitCardPaymentSelected);
        rbDebitCardPaymentSelected.setVisibility(View.VISIBLE);
        rbDebitCardPaymentSelected.setChecked(false);

        llDebitCardPayment.setVisibility(View.GONE);

        // The proceed row is only looked up here; its visibility is left as the layout defines it.
        llProceedPayment = (LinearLayout) fragment_view.findViewById(R.id.llProceedPayment);

        // Show only the payment modes offered for the recommended recharge
        for (int i = 0 ; i< SmartMeter.getInstance().getmRecommendedRecharge().getPayment_mode().size() ; i++){
            // Codes are matched exactly, case included. An unknown code has no case and is
            // skipped, and a repeated code just makes the same row visible again. For example, the
            // list upi, cc, upi, xyz shows the UPI and credit card rows and leaves the other four
            // hidden. Entries must not be null, since switching on a null String throws
            // NullPointerException. The list is fetched from the singleton again for each loop
            // test and each switch.
            switch (SmartMeter.getInstance().getmRecommendedRecharge().getPayment_mode().get(i)){
                case "netbanking" :
                    llNetBankingPayment.setVisibility(View.VISIBLE);
                    break;

                case "card" :
                    llCardPayment.setVisibility(View.VISIBLE);
                    break;

                case "upi" :
                    llUPIPayment.setVisibility(View.VISIBLE);
                    break;

                case "wallet" :
                    llMobileWalletPayment.setVisibility(View.VISIBLE);
                    break;

                case "cc" :
                    llCreditCardPayment.setVisibility(View.VISIBLE);
                    break;

                case "dc" :
                    llDebitCardPayment.setVisibility(View.VISIBLE);
                    break;
            }
        }


        // Row and radio handlers come in pairs for each mode and do the same work, so tapping
        // either the row or its button has one result. Each handler sets all six radio buttons and
        // checks only its own. That is how the code keeps a single selection across buttons it
        // manages by hand.
        llNetBankingPayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                PaymentMode = "netbanking";

                rbNetBankingSelected.setChecked(true);
                rbCardPaymentSelected.setChecked(false);
                rbMobileWalletPaymentSelected.setChecked(false);
                rbUPIPaymentSelected.setChecked(false);
                rbCreditCardPaymentSelected.setChecked(false);
                rbDebitCardPaymentSelected.setChecked(false);

                // PaymentMode has just been set to a non-empty code, so this branch goes straight
                // to the listener. Picking a mode reports it to the host at once, without waiting
                // for the proceed row.
                if (PaymentMode.trim().equals(""))
                    Toast.makeText(getActivity(), "Please select payment mode", Toast.LENGTH_SHORT).show();
                else {
                    try {
                        // The host activity is cast to the callback interface on every click. If
                        // the host does not implement it, the ClassCastException is swallowed, and
                        // the click only updates PaymentMode and the radio buttons.
                        paymentModeSelected listener = (paymentModeSelected) getActivity();
                        listener.OnPaymentModeSelected(PaymentMode);
                    } catch (ClassCastException e) {

                    }
                }


            }
        });

        // Same work as the net banking row handler, for a tap on the radio button itself.
        rbNetBankingSelected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                PaymentMode = "netbanking";

                rbNetBankingSelected.setChecked(true);
                rbCardPaymentSelected.setChecked(false);
                rbMobileWalletPaymentSelected.setChecked(false);
                rbUPIPaymentSelected.setChecked(false);
                rbCreditCardPaymentSelected.setChecked(false);
                rbDebitCardPaymentSelected.setChecked(false);

                if (PaymentMode.trim().equals(""))
                    Toast.makeText(getActivity(), "Please select payment mode", Toast.LENGTH_SHORT).show();
                else {
                    try {
                        paymentModeSelected listener = (paymentModeSelected) getActivity();
                        listener.OnPaymentModeSelected(PaymentMode);
                    } catch (ClassCastException e) {

                    }
                }
            }
        });

        // Card mode stores the card code and checks only the card button, and only then notifies
        // the host.
        llCardPayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                PaymentMode = "card";

                rbNetBankingSelected.setChecked(false);
                rbCardPaymentSelected.setChecked(true);
                rbMobileWalletPaymentSelected.setChecked(false);
                rbUPIPaymentSelected.setChecked(false);
                rbCreditCardPaymentSelected.setChecked(false);
                rbDebitCardPaymentSelected.setChecked(false);

                if (PaymentMode.trim().equals(""))
                    Toast.makeText(getActivity(), "Please select payment mode", Toast.LENGTH_SHORT).show();
                else {
                    try {
                        paymentModeSelected listener = (paymentModeSelected) getActivity();
                        listener.OnPaymentModeSelected(PaymentMode);
                    } catch (ClassCastException e) {

                    }
                }

            }
        });

        // Radio counterpart of the card row, with the same order: update the buttons first, then
        // call the host.
        rbCardPaymentSelected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                PaymentMode = "card";

                rbNetBankingSelected.setChecked(false);
                rbCardPaymentSelected.setChecked(true);
                rbMobileWalletPaymentSelected.setChecked(false);
                rbUPIPaymentSelected.setChecked(false);
                rbCreditCardPaymentSelected.setChecked(false);
                rbDebitCardPaymentSelected.setChecked(false);

                if (PaymentMode.trim().equals(""))
                    Toast.makeText(getActivity(), "Please select payment mode", Toast.LENGTH_SHORT).show();
                else {
                    try {
                        paymentModeSelected listener = (paymentModeSelected) getActivity();
                        listener.OnPaymentModeSelected(PaymentMode);
                    } catch (ClassCastException e) {

                    }
                }

            }
        });

        // UPI row, with the same steps as the card row: the upi code, then exclusive check, then
        // callback.
        llUPIPayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                PaymentMode = "upi";

                rbNetBankingSelected.setChecked(false);
                rbCardPaymentSelected.setChecked(false);
                rbMobileWalletPaymentSelected.setChecked(false);
                rbUPIPaymentSelected.setChecked(true);
                rbCreditCardPaymentSelected.setChecked(false);
                rbDebitCardPaymentSelected.setChecked(false);

                if (PaymentMode.trim().equals(""))
                    Toast.makeText(getActivity(), "Please select payment mode", Toast.LENGTH_SHORT).show();
                else {
                    try {
                        paymentModeSelected listener = (paymentModeSelected) getActivity();
                        listener.OnPaymentModeSelected(PaymentMode);
                    } catch (ClassCastException e) {

                    }
                }

            }
        });

        // From this handler on, the host is notified before the radio buttons are updated. Any
        // work the listener does runs while the previously chosen button may still show as
        // checked. The final checked state after the click is the same either way.
        rbUPIPaymentSelected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                PaymentMode = "upi";

                if (PaymentMode.trim().equals(""))
                    Toast.makeText(getActivity(), "Please select payment mode", Toast.LENGTH_SHORT).show();
                else {
                    try {
                        paymentModeSelected listener = (paymentModeSelected) getActivity();
                        listener.OnPaymentModeSelected(PaymentMode);
                    } catch (ClassCastException e) {

                    }
                }

                rbNetBankingSelected.setChecked(false);
                rbCardPaymentSelected.setChecked(false);
                rbMobileWalletPaymentSelected.setChecked(false);
                rbUPIPaymentSelected.setChecked(true);
                rbCreditCardPaymentSelected.setChecked(false);
                rbDebitCardPaymentSelected.setChecked(false);

            }
        });

        // Wallet row stores the wallet code, notifies the host, and then checks only the wallet
        // button.
        llMobileWalletPayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                PaymentMode = "wallet";

                if (PaymentMode.trim().equals(""))
                    Toast.makeText(getActivity(), "Please select payment mode", Toast.LENGTH_SHORT).show();
                else {
                    try {
                        paymentModeSelected listener = (paymentModeSelected) getActivity();
                        listener.OnPaymentModeSelected(PaymentMode);
                    } catch (ClassCastException e) {

                    }
                }

                rbNetBankingSelected.setChecked(false);
                rbCardPaymentSelected.setChecked(false);
                rbMobileWalletPaymentSelected.setChecked(true);
                rbUPIPaymentSelected.setChecked(false);
                rbCreditCardPaymentSelected.setChecked(false);
                rbDebitCardPaymentSelected.setChecked(false);

            }
        });

        // Radio counterpart of the wallet row, in the same callback-then-update order.
        rbMobileWalletPaymentSelected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                PaymentMode = "wallet";

                if (PaymentMode.trim().equals(""))
                    Toast.makeText(getActivity(), "Please select payment mode", Toast.LENGTH_SHORT).show();
                else {
                    try {
                        paymentModeSelected listener = (paymentModeSelected) getActivity();
                        listener.OnPaymentModeSelected(PaymentMode);
                    } catch (ClassCastException e) {

                    }
                }

                rbNetBankingSelected.setChecked(false);
                rbCardPaymentSelected.setChecked(false);
                rbMobileWalletPaymentSelected.setChecked(true);
                rbUPIPaymentSelected.setChecked(false);
                rbCreditCardPaymentSelected.setChecked(false);
                rbDebitCardPaymentSelected.setChecked(false);

            }
        });

        // cc is the code for the credit card row. It is a different code from card, which the
        // general card row uses, and the host receives whichever code was tapped, so it must
        // handle both.
        llCreditCardPayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                PaymentMode = "cc";

                if (PaymentMode.trim().equals(""))
                    Toast.makeText(getActivity(), "Please select payment mode", Toast.LENGTH_SHORT).show();
                else {
                    try {
                        paymentModeSelected listener = (paymentModeSelected) getActivity();
                        listener.OnPaymentModeSelected(PaymentMode);
                    } catch (ClassCastException e) {

                    }
                }

                rbNetBankingSelected.setChecked(false);
                rbCardPaymentSelected.setChecked(false);
                rbMobileWalletPaymentSelected.setChecked(false);
                rbUPIPaymentSelected.setChecked(false);
                rbCreditCardPaymentSelected.setChecked(true);
                rbDebitCardPaymentSelected.setChecked(false);

            }
        });

        // Radio counterpart of the credit card row, sending the same cc code.
        rbCreditCardPaymentSelected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                PaymentMode = "cc";

                if (PaymentMode.trim().equals(""))
                    Toast.makeText(getActivity(), "Please select payment mode", Toast.LENGTH_SHORT).show();
                else {
                    try {
                        paymentModeSelected listener = (paymentModeSelected) getActivity();
                        listener.OnPaymentModeSelected(PaymentMode);
                    } catch (ClassCastException e) {

                    }
                }

                rbNetBankingSelected.setChecked(false);
                rbCardPaymentSelected.setChecked(false);
                rbMobileWalletPaymentSelected.setChecked(false);
                rbUPIPaymentSelected.setChecked(false);
                rbCreditCardPaymentSelected.setChecked(true);
                rbDebitCardPaymentSelected.setChecked(false);

            }
        });

        // dc pairs with the debit card row the same way cc pairs with the credit card row.
        llDebitCardPayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                PaymentMode = "dc";

                if (PaymentMode.trim().equals(""))
                    Toast.makeText(getActivity(), "Please select payment mode", Toast.LENGTH_SHORT).show();
                else {
                    try {
                        paymentModeSelected listener = (paymentModeSelected) getActivity();
                        listener.OnPaymentModeSelected(PaymentMode);
                    } catch (ClassCastException e) {

                    }
                }

                rbNetBankingSelected.setChecked(false);
                rbCardPaymentSelected.setChecked(false);
                rbMobileWalletPaymentSelected.setChecked(false);
                rbUPIPaymentSelected.setChecked(false);
                rbCreditCardPaymentSelected.setChecked(false);
                rbDebitCardPaymentSelected.setChecked(true);

            }
        });

        // Radio counterpart of the debit card row. It is the last of the twelve mode handlers, and
        // every one of them sets all six buttons.
        rbDebitCardPaymentSelected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                PaymentMode = "dc";

                if (PaymentMode.trim().equals(""))
                    Toast.makeText(getActivity(), "Please select payment mode", Toast.LENGTH_SHORT).show();
                else {
                    try {
                        paymentModeSelected listener = (paymentModeSelected) getActivity();
                        listener.OnPaymentModeSelected(PaymentMode);
                    } catch (ClassCastException e) {

                    }
                }

                rbNetBankingSelected.setChecked(false);
                rbCardPaymentSelected.setChecked(false);
                rbMobileWalletPaymentSelected.setChecked(false);
                rbUPIPaymentSelected.setChecked(false);
                rbCreditCardPaymentSelected.setChecked(false);
                rbDebitCardPaymentSelected.setChecked(true);

            }
        });

        // Proceed repeats the callback with the stored code. For example, after a tap on the UPI
        // row, proceed sends upi again. If PaymentMode is still empty because no mode has been
        // tapped, it shows a short toast asking for a selection instead.
        llProceedPayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (PaymentMode.trim().equals(""))
                    Toast.makeText(getActivity(), "Please select payment mode", Toast.LENGTH_SHORT).show();
                else {
                    try {
                        // Uses the same cast and silent ClassCastException handling as the mode
                        // handlers, so a host without the interface sees nothing happen here
                        // either.
                        paymentModeSelected listener = (paymentModeSelected) getActivity();
                        listener.OnPaymentModeSelected(PaymentMode);
                    } catch (ClassCastException e) {

                    }
                }


            }
        });
    }

    /**
     * Callback the host activity implements. It receives one of the six mode codes and can be
     * called several times for one sheet: once for each tap on a mode, and again for each tap on
     * proceed.
     */
    public interface paymentModeSelected {
        void OnPaymentModeSelected(String mode);
    }
}
