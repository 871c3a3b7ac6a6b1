package com.ralrerix.gears;

import android.arch.core.util.Function;
import android.content.SharedPreferences;

/**
 * Настройки
 */

public class Settings {
    // Функция для изменения задника
    private static Function<Integer,Integer> changeBGGears;
    // Функция для изменения дизайна
    private static Function<Boolean,Boolean> changeDecor;

    /**
     * Установить функцию для изменения заднего фона
     * @param func - сама функция
     */
    public static void setChangeBGGearsFunc(Function<Integer,Integer> func) {
        changeBGGears = func;
    }

    /**
     * Сменить задний фон на указанный цвет
     * @param colorID - идентификатор цвета
     */
    public static void setBackGroundColor(int colorID) {
        // Requires changeBGGears to have been registered with setChangeBGGearsFunc.
        changeBGGears.apply(colorID);
    }


    /**
     * Устанавливаем последние настройки
     */
    public static void loadPresets() {
        // Codes outside 1..3 leave the background as it is. Every branch needs changeBGGears to
        // have been registered first.
        switch (SettingsManager.getSavedValue(SettingsManager.TypeSetting.Background)) {
            case 1:     // default
                setBackGroundColor(R.color.background_main_color);
                break;
            case 2:
                setBackGroundColor(R.color.background_second_color);
                break;
            case 3:
                setBackGroundColor(R.color.background_third_color);
                break;
        }

        // Applying a stored scheme also writes it back through setShowNewScheme; a stored code
        // other than 1 or 2 changes nothing.
        switch (SettingsManager.getSavedValue(SettingsManager.TypeSetting.Scheme)) {
            case 1:     // default
                setShowNewScheme(true);
                break;
            case 2:
                setShowNewScheme(false);
                break;
        }
    }

    /**
     * Установить новый дизайн
     * @param isNewScheme - true если в новом
     */
    public static void setShowNewScheme(boolean isNewScheme){
        // The scheme is stored as 1 for the new layout and 2 for the old one, the same codes that
        // getScheme and loadPresets read.
        if (isNewScheme)
            SettingsManager.save(SettingsManager.TypeSetting.Scheme, 1);
        else
            SettingsManager.save(SettingsManager.TypeSetting.Scheme, 2);
        // The scheme is saved before changeDecor runs, so isShowNewScheme already returns the new
        // value inside the callback. changeDecor must have been set through setChangeDecor.
        changeDecor.apply(isNewScheme);
    }

    /**
     * Получаем информацию о том, на какой расчетной схеме находимся
     * @return true если на новой
     */
    public static boolean isShowNewScheme(){
        return SettingsManager.getScheme();
    }

    /**
     * Задать функцию смены дизайна
     * @param func - сама функция
     */
    public static void setChangeDecor(Function<Boolean,Boolean> func) {
        changeDecor = func;
    }


    /**
     * Внутренний класс. Отвечает за сохранение настроек.
     * Сохраняются они в SharedPreferences в виде ключ-значение.
     */
    public static class SettingsManager {
        // Сами настройки
        private static SharedPreferences sharedPreferences;

        // Все настройки
        public enum TypeSetting {
            /**
             * The SharedPreferences key is the string, not the constant name, so changing a string
             * orphans values already saved under it. CountSavedValues is stored under
             * "CountSavedValued".
             */
            Scheme ("Scheme"),
            CountSavedValues("CountSavedValued"),
            Background("Background"),
            MachineNumber("MachineNumber"),
            Module("Module"),
            NumberApproaches("NumberApproaches"),
            Grad("Grad"),
            Min("Min"),
            Sec("Sec");

            String line;
            TypeSetting(String line) {
                this.line = line;
            }
        }

        /**
         * Установка хранилища настроек
         * @param sharedPreferences - хранилище настроек
         */
        public static void setSharedPreferences(SharedPreferences sharedPreferences) {
            // Every read and write below goes through this store, so it must be set before the
            // first of them.
            SettingsManager.sharedPreferences = sharedPreferences;
        }


        /**
         * Сохраняет новую настройку
         * @param setting - имя настройки
         * @param value - данные
         */
        public static void save(TypeSetting setting, int value) {
            SharedPreferences.Editor sharedPrefEdit = sharedPreferences.edit();

            sharedPrefEdit.putInt(setting.line, value);

            // apply() updates the in-memory preferences at once and writes to disk in the
            // background.
            sharedPrefEdit.apply();
        }
        /**
         * Сохраняет новую настройку
         * @param setting - имя настройки
         * @param value - данные
         */
        public static void saveDouble(TypeSetting setting, double value) {
            SharedPreferences.Editor sharedPrefEdit = sharedPreferences.edit();

            // Narrowed to float, so only about seven significant digits survive a save and reload.
            sharedPrefEdit.putFloat(setting.line, (float)value);

            sharedPrefEdit.apply();
        }

        /**
         * Вернёт сохраненные настройки
         * @param setting - имя настройки
         * @return - значение; если не сохранялось, то 5 для CountSavedValues и 1 для остальных
         */
        public static int getSavedValue(TypeSetting setting) {
            // Получаем список сохраненных значений
            switch (setting) {
                // An unsaved CountSavedValues reads as 5. Every other setting reads as 1, which is
                // the default code for Background and Scheme.
                case CountSavedValues:
                    return sharedPreferences
                            .getInt(setting.line, 5);   // Возвращаем
                default:
                    return sharedPreferences
                            .getInt(setting.line, 1);   // Возвращаем
            }
        }

        /**
         * Вернёт сохраненные настройки
         * @param setting - имя настройки
         * @return - значение, если не сохранялось, то 1
         */
        public static double getDoubleSavedValue(TypeSetting setting) {
            // Получаем список сохраненных значений
            return sharedPreferences
                        .getFloat(setting.line, 1f);   // Возвращаем
        }
        /**
         * Вернёт сохраненные настройки
         * @param setting - имя настройки
         * @param defaultResult - дефолтное значение если эта настройка не была найдена
         * @return - значение, если не сохранялось, то defaultResult
         */
        public static double getDoubleSavedValue(TypeSetting setting, double defaultResult) {
            // Получаем список сохраненных значений
            return sharedPreferences
                    .getFloat(setting.line, (float)defaultResult);   // Возвращаем
        }

        /**
         * Получаем какого цвета должен быть фон
         *
         * @return идентификатор ресурса цвета
         */
        public static int getBG() {
            // По умолчанию взять данные
            switch (getSavedValue(TypeSetting.Background)) {
                case 1:     // default
                    return R.color.background_main_color;
                case 2:
                    return R.color.background_second_color;
                case 3:
                    return R.color.background_third_color;
                default:
                    // Unknown codes fall back to the main color, whereas loadPresets ignores them.
                    return R.color.background_main_color;
            }
        }

        /**
         * Получаем сколько сохранять фиксированных шестеренок
         *
         * @return - целое число
         */
        public static int getCountSavedGears() {
            return getSavedValue(TypeSetting.CountSavedValues);
        }

        /**
         * Получаем, включена ли новая расчетная схема
         *
         * @return - true, если новая
         */
        public static boolean getScheme() {
            // По умолчанию взять данные
            switch (getSavedValue(TypeSetting.Scheme)) {
                case 1:     // default
                    return true;
                case 2:
                    return false;
                default:
                    // Unknown codes count as the new scheme, the same as code 1.
                    return true;
            }
        }
    }
}
