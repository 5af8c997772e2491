package com.garmeno.vinn.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Class for handling base dialog structure
 */
public class DialogUtils {

    /**
     * A period in milliseconds.
     */
    private static final int INFINITY_DIALOG_SHOW_TIME_PERIOD = 400;

    /**
     * The dialogs shown here; each is removed when it is dismissed.
     */
    private static List<AlertDialog> dialogList = new ArrayList<>();

    /**
     * Adds a shown dialog to dialogList until it is dismissed.
     */
    private static void keep(AlertDialog shown) {
        dialogList.add(shown);
        shown.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(final DialogInterface dialog) {
                dialogList.remove(dialog);
            }
        });
    }

    /**
     * Shows an information dialog with input message and confirmation button
     *
     * @param activity         Current activity
     * @param title            Input title
     * @param message          Input message
     * @param btnTextConfirm   Input Button text
     */
    public static void showInfoDialog(final Activity activity, String title, String message,
                                      String btnTextConfirm) {
        // Default listener just dismisses the dialog.
        showInfoDialog(activity, title, message, btnTextConfirm, new OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int which) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Shows an information dialog with input message and confirmation button
     *
     * @param activity         Current activity
     * @param titleId          Resource id of the title
     * @param messageId        Resource id of the message
     * @param btnTextConfirm   Text of the confirmation button
     */
    public static void showInfoDialog(final Activity activity, final Integer titleId,
                                      final Integer messageId, String btnTextConfirm) {
        // A null activity silently shows nothing in this overload only.
        if (activity != null) {
            showInfoDialog(activity, titleId, messageId, btnTextConfirm, new OnClickListener() {
                @Override
                public void onClick(final DialogInterface dialog, final int which) {
                    dialog.dismiss();
                }
            });

        }
    }

    /**
     * Shows an information dialog with input message and confirmation button with defined behavior
     * in onClick event
     *
     * @param activity         Current activity
     * @param title            Input title
     * @param message          Input message
     * @param btnTextConfirm   Text of the confirmation button
     * @param onClickListener  Actions performed on onClick event
     */
    public static void showInfoDialog(final Activity activity, String title, String message,
                                      String btnTextConfirm, final OnClickListener onClickListener) {
        // Posted to the UI thread so callers on background threads can show dialogs.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog.Builder dialog = new AlertDialog.Builder(activity);

                // An empty or null title or message is left off rather than shown blank.
                if (!StringUtils.isEmpty(title)) {
                    dialog.setTitle(title);
                }

                if (!StringUtils.isEmpty(message)) {
                    dialog.setMessage(message);
                }

                // Not cancelable, so the only way out is the positive button.
                dialog.setCancelable(false);
                dialog.setPositiveButton(btnTextConfirm, onClickListener);

                // Showing can throw, for example when the activity is already finishing; the
                // dialog is then dropped silently.
                try {
                    keep(dialog.show());
                } catch (Exception ex) {
                    // the dialog could not be shown
                }
            }
        });
    }

    /**
     * Shows an information dialog with input message and confirmation button
     *
     * @param activity
     *            Current activity
     * @param titleId
     *            Resource id of the title
     * @param messageId
     *            Resource id of the message
     * @param btnTextConfirm
     *            Text of the confirmation button
     * @param finishActivity
     *            Boolean value for final activity action after onClick
     *            confirmation action
     */
    public static void showInfoDialog(final Activity activity, final Integer titleId,
                                      final Integer messageId, String btnTextConfirm, final Boolean finishActivity) {
        showInfoDialog(activity, titleId, messageId, btnTextConfirm,
                new OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        dialog.dismiss();
                        // Null finishActivity is treated as false.
                        if (finishActivity != null && finishActivity) {
                            activity.finish();
                        }
                    }
                });
    }

    /**
     * Shows an information dialog with input message and confirmation button with defined behavior
     * in onClick event
     *
     * @param activity
     *            Current activity
     * @param titleId
     *            Resource id of the title
     * @param messageId
     *            Resource id of the message
     * @param btnTextConfirm
     *            Text of the confirmation button
     * @param onClickListener
     *            Actions performed on onClick event
     */
    public static void showInfoDialog(final Activity activity, final Integer titleId,
                                      final Integer messageId, String btnTextConfirm, final OnClickListener onClickListener) {
        // A null resource id becomes an empty string, which is then skipped as a title or message.
        showInfoDialog(activity, ResourcesUtils.getString(activity, titleId),
                ResourcesUtils.getString(activity, messageId), btnTextConfirm, onClickListener);
    }

    /**
     * Shows a two button decision dialog with a custom message text
     */
    public static void showTwoButtonDecisionDialogForCustomText(final Activity activity, final Integer titleId,
                                                                final String message, final String positiveButtonText, final String negativeButtonText,
                                                                final OnClickListener positiveClick, final OnClickListener negativeClick) {
        // Unlike the resource-id variant below, this one always runs on the UI thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog.Builder dialog = new AlertDialog.Builder(activity);

                if (titleId != null) {
                    dialog.setTitle(ResourcesUtils.getString(activity, titleId));
                }

                if (message != null) {
                    dialog.setMessage(message);
                }

                // Not cancelable; the user must pick one of the two buttons.
                dialog.setCancelable(false);
                dialog.setPositiveButton(positiveButtonText, positiveClick);
                dialog.setNegativeButton(negativeButtonText, negativeClick);

                try {
                    keep(dialog.show());
                } catch (Exception ex) {
                    // the dialog could not be shown
                }
            }
        });
    }

    /**
     * Shows an information dialog with input messages and two buttons with defined behavior in
     * onClick event
     *
     * @param activity
     *            Current activity
     * @param titleId
     *            Title resource ID
     * @param messageId
     *            Resource id of the message
     * @param positiveButtonText
     *            Text of the positive button
     * @param negativeButtonText
     *            Text of the negative button
     * @param positiveClick
     *            Actions performed on onAccept event
     * @param negativeClick
     *            Actions performed on onDecline event
     * @param cancelable
     *            Whether the dialog can be cancelled
     */
    public static void showTwoButtonDecisionDialog(final Activity activity, final Integer titleId,
                                                   final Integer messageId, final String positiveButtonText, final String negativeButtonText,
                                                   final OnClickListener positiveClick, final OnClickListener negativeClick, final boolean cancelable) {
        // Builds and shows on the calling thread, so callers must already be on the UI thread.
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity);

        if (titleId != null) {
            dialog.setTitle(ResourcesUtils.getString(activity, titleId));
        }

        if (messageId != null) {
            dialog.setMessage(ResourcesUtils.getString(activity, messageId));
        }

        // Only this variant lets the caller choose whether back or an outside tap cancels.
        dialog.setCancelable(cancelable);
        dialog.setPositiveButton(positiveButtonText, positiveClick);
        dialog.setNegativeButton(negativeButtonText, negativeClick);

        try {
            keep(dialog.show());
        } catch (Exception ex) {
            // the dialog could not be shown
        }
    }

}
