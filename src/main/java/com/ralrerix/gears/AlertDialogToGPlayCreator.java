package com.ralrerix.gears;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Диалог о полной версии: функция есть только в ней, кнопка открывает страницу приложения в Google Play
 */
public class AlertDialogToGPlayCreator {

    /**
     * Создать диалог
     * @param context - контекст
     * @return - диалог, который надо показать через show()
     */
    public static AlertDialog create(final Context context) {
        return new AlertDialog.Builder(context)
                .setMessage(R.string.fullVersionOnly)
                .setPositiveButton(R.string.toGooglePlay, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Страница приложения в магазине
                        context.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + context.getPackageName())));
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .create();
    }
}
