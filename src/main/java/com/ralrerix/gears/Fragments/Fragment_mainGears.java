package com.ralrerix.gears.Fragments;

import android.arch.core.util.Function;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.ralrerix.gears.AlertDialogToGPlayCreator;
import com.ralrerix.gears.MainActivity;
import com.ralrerix.gears.MyMathUtils.Gears;
import com.ralrerix.gears.MyMathUtils.InputInfo;
import com.ralrerix.gears.R;
import com.ralrerix.gears.Settings;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Основной фрагмент
 */

public class Fragment_mainGears extends Fragment {
    // Параметры
    private Context context; // Контекст
    private RelativeLayout parentRelativeLayout;
    private InputInfo inpInf;
    private ArrayList<int[]> gears;
    private Handler h;

    // Потоки
    private boolean threadIsRunning = false;
    private Thread thread;

    MyLayoutConstructor myLayoutConstructor; // Конструктор вьюх


    // Layouts
    LinearLayout ansGearsLinearLayout;
        // layout - новая расчетная схема
    LinearLayout fixedLinearLayout;
    LinearLayout openFixedLinearLayout;
        // layout - старая расчетная схема
    LinearLayout oldSchemeLayout;

    LinearLayout newSchemeFixedGearsLinearLayout;

    TabHost tabHost_old;


    // Edit text
    EditText pEditText;
    EditText mEditText;
    EditText kEditText;
    EditText gradEditText;
    EditText minEditText;
    EditText secEditText;
    EditText aEditText;
    EditText bEditText;
    EditText cEditText;
    EditText dEditText;

        // Параметры старой расчетной схемы
    EditText aEditText_old;
    EditText bEditText_old;
    EditText cEditText_old;
    EditText dEditText_old;
    TextView gearsTextView_old;

    // Button
    Button calcButton;
    Button calcFullButton;

    // Image
    ImageView settingsPic;

    TextView openFixedGearsTextView;


    /**
     * Найти объекты из ресурса
     * @param view - корневой вид фрагмента
     */
    private void findObjects(View view){
        // Кнопки и поля ввода
        calcButton = view.findViewById(R.id.calcButton);
        calcFullButton = view.findViewById(R.id.calcFullButton);

        pEditText = view.findViewById(R.id.pEditText);
        mEditText = view.findViewById(R.id.mEditText);
        kEditText = view.findViewById(R.id.kEditText);
        gradEditText = view.findViewById(R.id.gradEditText);
        minEditText = view.findViewById(R.id.minEditText);
        secEditText = view.findViewById(R.id.secEditText);
        aEditText = view.findViewById(R.id.aEditTExt);
        bEditText = view.findViewById(R.id.bEditTExt);
        cEditText = view.findViewById(R.id.cEditTExt);
        dEditText = view.findViewById(R.id.dEditTExt);

        settingsPic = view.findViewById(R.id.settingsPic);

        // То где выводятся результаты
        ansGearsLinearLayout = view.findViewById(R.id.ansGearsLinearLayout);
        fixedLinearLayout = view.findViewById(R.id.fixedGearsLinearLayout);
        openFixedLinearLayout = view.findViewById(R.id.openFixedGearsLinearLayout);
        openFixedGearsTextView = view.findViewById(R.id.openFixedGearsTextView);

        parentRelativeLayout = view.findViewById(R.id.parentRelativeLayout);


        // Tabs
        tabHost_old = view.findViewById(R.id.tabHost_old);


        //old layouts
        aEditText_old = view.findViewById(R.id.aEditText_old);
        bEditText_old = view.findViewById(R.id.bEditText_old);
        cEditText_old = view.findViewById(R.id.cEditText_old);
        dEditText_old = view.findViewById(R.id.dEditText_old);

        gearsTextView_old = view.findViewById(R.id.gearsTextView_old);

        oldSchemeLayout = view.findViewById(R.id.oldSchemeLayout);

        newSchemeFixedGearsLinearLayout = view.findViewById(R.id.newSchemeFixedGearsLinearLayout);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Заменяет цвет фона
     * @param colorID  - цвет
     */
    void setBackgroundColor(int colorID) {
        parentRelativeLayout.setBackgroundColor(colorID);
        parentRelativeLayout.setBackgroundResource(colorID);
    }


    /**
     * Установить новую или старую расчетную схему
     * @param isNewScheme - true, если новая
     */
    void setShowNewScheme(boolean isNewScheme){
        // Когда мы попали сюда, объекты точно созданы
        if (isNewScheme){
            // INVISIBLE keeps the hidden layout's space in the parent, unlike GONE.
            oldSchemeLayout.setVisibility(View.INVISIBLE);
            newSchemeFixedGearsLinearLayout.setVisibility(View.VISIBLE);
        }
        else {
            // Rows drawn for the new scheme are removed on the switch; the old scheme shows
            // results in gearsTextView_old.
            myLayoutConstructor.clear(); // очищаем все строки на всякий случай
            newSchemeFixedGearsLinearLayout.setVisibility(View.INVISIBLE);
            oldSchemeLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Генерация всех важных объектов
     * @param inflater - настройка разметки
     * @param container - родительский контейнер
     * @param savedInstanceState - сохраненное состояние
     * @return - вьюха
     */
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.calc_gears, container, false);
        // The listeners, the animations and every dynamically built row use this context, so it is
        // set before any of them are created.
        context = view.getContext();


        // Settings keeps only one static callback of each kind, so each new view replaces the
        // previous one. The callbacks use fields that findObjects assigns below, so they must not
        // be invoked before this method returns.
        Settings.setChangeBGGearsFunc(new Function<Integer, Integer>() {
            @Override
            public Integer apply(Integer colorID) {
                setBackgroundColor(colorID);
                return 0;
            }
        });

        Settings.setChangeDecor(new Function<Boolean, Boolean>() {
            @Override
            public Boolean apply(Boolean showNewDesign) {
                setShowNewScheme(showNewDesign);
                return true;
            }
        });

        // Найдем все компоненты визуального интерфейса
        findObjects(view);

        // Начальное число станка
        pEditText.setText(String.format(Locale.ENGLISH, "%.6f",
                        Settings.SettingsManager.getDoubleSavedValue(Settings.SettingsManager.TypeSetting.MachineNumber, 7.95775)));

        // Created before setShowNewScheme below, whose old-scheme branch calls
        // myLayoutConstructor.clear(). The machine number above is formatted with Locale.ENGLISH
        // so it always has a dot, which Double.parseDouble reads back; when nothing is saved it
        // shows 7.957750.
        myLayoutConstructor = new MyLayoutConstructor(ansGearsLinearLayout);

        // Обозначим всё, что работает при нажатиях
        initListeners();


        // initListeners has to run first; until then these listener fields are null.
        calcButton.setOnClickListener(mainOnClickListener);
        calcFullButton.setOnClickListener(mainOnClickListener);
        openFixedLinearLayout.setOnClickListener(openFixedOnClickListener);

        // Taps on these views and on the a–d fields open the dialog instead of their normal input.
        newSchemeFixedGearsLinearLayout.setOnClickListener(canUseInFullVersion);

        aEditText.setOnClickListener(canUseInFullVersion);
        bEditText.setOnClickListener(canUseInFullVersion);
        cEditText.setOnClickListener(canUseInFullVersion);
        dEditText.setOnClickListener(canUseInFullVersion);

        aEditText_old.setOnClickListener(canUseInFullVersion);
        bEditText_old.setOnClickListener(canUseInFullVersion);
        cEditText_old.setOnClickListener(canUseInFullVersion);
        dEditText_old.setOnClickListener(canUseInFullVersion);

        settingsPic.setOnClickListener(swipeOnClickListener);


        // Создаем tabs
        initTabs_old(view);


        // Расчетная схема и фон
        setShowNewScheme(Settings.SettingsManager.getScheme());
        setBackgroundColor(Settings.SettingsManager.getBG());


        // Инициализируем обработчика
        h = new Handler();
        // h is created just above on the main thread, so showRes posted through it runs on the UI
        // thread. It must exist before the first calculation finishes.
        return view;
    }

    /**
     * Находим и опускаем клавиатуру
     * @param view - вьюха, с которой связана клавиатура
     */
    private void hideKeyboardFrom(View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // HIDE_NOT_ALWAYS leaves a keyboard that was shown with SHOW_FORCED.
        imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Объект отслеживание прикосновений для кнопки
     */
    private View.OnClickListener mainOnClickListener, swipeOnClickListener, openFixedOnClickListener;
    View.OnClickListener canUseInFullVersion;


    /**
     * Инициализация всех прослушивателей действий
     */
    private void initListeners(){
        canUseInFullVersion = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboardFrom(v);
                AlertDialogToGPlayCreator.create(context).show();
            }
        };

        /**
         * Нажатие на картинку настроек вызывает переход к странице настроек
         */
        swipeOnClickListener = new View.OnClickListener() {
            public void onClick(View view) {

                // Проверка на надоедливые клавы
                hideKeyboardFrom(view);

                // Only the settings picture switches pages; the cast requires the host activity to
                // be MainActivity.
                if (settingsPic.getId() == view.getId())
                    ((MainActivity) getActivity()).setPage(MainActivity.FRAGMENT_ONE);  // Перейти к fragment one
            }
        };

        /**
         * Нажатие на кнопку шестерёнок, можно их спрятать или показать
         */
        openFixedOnClickListener = new View.OnClickListener() {
            // Starts true, so the first click closes: it plays close and sets the label to
            // fixedGears.
            boolean isOpen = true;
            // Both animations are loaded once, when initListeners runs, which is why context must
            // be set before initListeners is called.
            Animation open = AnimationUtils.loadAnimation(context, R.anim.animation_open_fixed),
                      close = AnimationUtils.loadAnimation(context, R.anim.animation_closed_fixed);
            public void onClick(View view) {

                // Проверка на надоедливые клавы
                hideKeyboardFrom(view);
                if (isOpen) // закроет зафиксированные шестеренки
                {   // не забыть изменить текст
                    openFixedGearsTextView.setText(getString(R.string.fixedGears));

                    // Так же сделать анимацию закрытия
                    fixedLinearLayout.startAnimation(close);
                }
                else        // откроет зафиксированные шестеренки
                {   // не забыть изменить текст
                    openFixedGearsTextView.setText(getString(R.string.Hide));

                    // Так же сделать анимацию открытия
                    fixedLinearLayout.startAnimation(open);
                }

                // XOR with true flips the flag on every click.
                isOpen ^= true;
            }
        };

        /**
         * Главное нажатие, если по кнопке полного расчета, то с Full = true
         */
        mainOnClickListener = new View.OnClickListener() {
            // Input is parsed on the UI thread before the worker starts, so the worker reads
            // inpInf and never touches the fields. A parse error returns before anything on screen
            // is cleared. Whether the full check runs depends on which button was pressed.
            public void onClick(View v) {
                // Проверка на надоедливые клавы
                hideKeyboardFrom(v);

                // Если расчет уже идет, выходим
                if (threadIsRunning) return;

                // вгрузим все данные
                inpInf = getInputInfoFromEditTexts();

                // Если ошибка ввода, лучше выйти
                if (inpInf.isError)
                    return;

                // иначе, можно считать
                Gears.setFullCheck(v.getId() == R.id.calcFullButton);

                // The placeholder goes up before the thread starts. clearWithWaitPreview leaves
                // countLines at 0, so the first addLine in showRes removes it.
                if (Settings.isShowNewScheme()){
                    // Очистим экран заранее, чтобы появился waitPreview
                    myLayoutConstructor.clearWithWaitPreview();
                }
                else {
                    gearsTextView_old.setText(getString(R.string.inProgress));
                }
                // Later clicks return early while this flag is true. It is set here, before the
                // thread starts, and cleared once the results are posted, not once they are drawn.
                threadIsRunning = true;

                // Расчеты
                thread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Получаем расчетную передаточную дробь
                        double number = Gears.calcGearRatio(inpInf.p, inpInf.angle, inpInf.m, inpInf.k);

                        // Когда запустим, надо сохранить станочное число
                        Settings.SettingsManager.saveDouble(Settings.SettingsManager.TypeSetting.MachineNumber, inpInf.p);

                        // Получаем лучшие шестеренки
                        gears = Gears.findClosestGearsWithPresets(number, 0, 0, 0, 0);

                        // This only posts showRes to the UI thread; views must not be changed from
                        // this worker thread.
                        showResult();       // вывод результатов

                        threadIsRunning = false;
                    }
                });
                thread.setDaemon(true);
                thread.start();
            }
        };
    }

    /**
     * Выводит результаты в потоке интерфейса
     */
    private void showResult() {
        h.post(showRes);
    }

    /**
     * объект Runnable
     */
    Runnable showRes = new Runnable() {
        @Override
        public void run() {
            if (Settings.isShowNewScheme()) {
                // gears is read from the last element to the first, so the last entry is drawn at
                // the top. toString(ArrayList) uses the same order for the old scheme.
                for (int i = 0; i < gears.size(); i++) {
                    int[] tmp = gears.get(gears.size() - i - 1);
                    myLayoutConstructor.addLine(tmp[0], tmp[1], tmp[2], tmp[3]);
                }
            }
            else {
                // Выведем дробью
                gearsTextView_old.setText("(a/b)*(c/d)\n\n");
                gearsTextView_old.append(Fragment_mainGears.toString(gears));
                // Switches back to tab 0, the "all" list.
                tabHost_old.setCurrentTab(0);
            }
        }
    };

    /**
     * Получает всю найденную информацию
     * @return - структура с инфой
     */
    private InputInfo getInputInfoFromEditTexts(){
        InputInfo inf = new InputInfo();

        // Any parse failure, such as "1,5" or "abc", sets isError. An empty field is read as 0 and
        // is not an error.
        try{
            inf.setValues(getDoubleValue(pEditText), getDoubleValue(mEditText),
                    getIntValue(kEditText),
                    getDoubleValue(gradEditText), getDoubleValue(minEditText), getDoubleValue(secEditText));
        }catch (Exception e){ inf.isError = true;};

        return inf;
    }


    /**
     * Перевод массива в дробь. ФОРМАТ: (a/b)*(c/d). Например: (47/1)*(95/17)
     * @param gear - массив, содержащий данные
     * @return - строка с дробью
     */
    private static String toString(int[] gear){
        // Needs at least four elements; {47, 1, 95, 17} gives "(47/1)*(95/17)".
        return "(" + gear[0] + "/" + gear[1] + ")*(" + gear[2] + "/" + gear[3] + ")";
    }

    /**
     * Перевод массива массивов в дроби
     * @param gears - массивы
     * @return - дроби с этими массивами
     */
    private static String toString(ArrayList<int[]> gears){
        StringBuilder result = new StringBuilder();

        // Built in reverse order to match the new-scheme drawing in showRes; each fraction ends
        // with a newline.
        for(int i = gears.size() - 1; i >= 0; i--) {
            result.append(toString(gears.get(i)));
            result.append("\n");
        }

        return result.toString();
    }

    /**
     * Вернёт значение double из текстового поля
     * @param editText - текстовое поле
     * @return - число
     */
    private double getDoubleValue(EditText editText) {
        // Найдем очищенную строку из текстового поля
        String result = editText.getText().toString().trim();

        if (result.length() == 0)     // если строка пуста
            return 0; // то выйдем

        // Text that is not a number throws NumberFormatException, which getInputInfoFromEditTexts
        // catches.
        return Double.parseDouble(result);
    }

    /**
     * Вернёт значение int из текстового поля
     * @param editText - текстовое поле
     * @return - число
     */
    private int getIntValue(EditText editText) {
        // Найдем очищенную строку из текстового поля
        String result = editText.getText().toString().trim();

        if (result.length() == 0)     // если строка пуста
            return 0; // то выйдем

        // Decimal input such as "2.5" also throws here.
        return Integer.parseInt(result);
    }

    private void initTabs_old(View view) {
        // A TabHost obtained through findViewById needs setup() before addTab.
        tabHost_old.setup();

        // Создаем первую вкладку
        TabHost.TabSpec tabSpec1 = tabHost_old.newTabSpec("tag1_2");
        tabSpec1.setContent(R.id.tabGears1_old);
        tabSpec1.setIndicator(getString(R.string.all));
        tabHost_old.addTab(tabSpec1);

        // создаем вторую вкладку
        TabHost.TabSpec tabSpec2 = tabHost_old.newTabSpec("tag2_2");
        tabSpec2.setContent(R.id.tabGears2_old);
        tabSpec2.setIndicator(getString(R.string.fixedGears));
        tabHost_old.addTab(tabSpec2);

        tabHost_old.setCurrentTab(0);
    }

    /**
     * использовать myLayoutConstructor.addLine(...) чтобы добавить форматированную строку
     */
    private class MyLayoutConstructor{
        /**
         * Rows are added as children of this vertical layout. countLines counts result rows, and 0
         * means the next addLine first clears whatever is shown, including the wait preview.
         */
        private LinearLayout vertLinearLayout;
        private int textSize;
        int countLines;

        MyLayoutConstructor(LinearLayout vertLinearLayout){
            this.vertLinearLayout = vertLinearLayout;
            countLines = 0;
            textSize = 24;
        }

        int getTextSize() {
            return textSize;
        }

        /**
         * Sizes are read when each view is built, so a change affects only rows added afterwards.
         */
        void setTextSize(int textSize) {
            this.textSize = textSize;
        }

        /**
         * Очистить всё что есть
         */
        void clear(){
            // Resetting countLines restarts the row parity, so padding alternates again from the
            // first row.
            vertLinearLayout.removeAllViewsInLayout();
            countLines = 0;
        }

        /**
         * Очистить и добавить строку о том, что идет расчет
         */
        void clearWithWaitPreview() {
            vertLinearLayout.removeAllViewsInLayout();
            countLines = 0;

            LinearLayout horLinearLayout = new LinearLayout(context);
            TextView waitPreview = new MyTextView(getString(R.string.inProgress));

            // Растянем по ширине
            waitPreview.setWidth(600);

            // добавим вьюху в строку
            horLinearLayout.addView(waitPreview);

            // добавим это все в вертикальный layout
            vertLinearLayout.addView(horLinearLayout);
        }


        /**
         * Добавить строку в экран
         * @param a - числитель 1-ой шестеренки
         * @param b - знаменатель 1-ой шестеренки
         * @param c - числитель 2-ой шестеренки
         * @param d - знаменатель 2-ой шестеренки
         */
        void addLine(int a, int b, int c, int d){
            // если идет первая строка, то ожидание предыдущей строки надо убрать:
            if (countLines == 0){
                // Removes the wait preview that clearWithWaitPreview left before the first real
                // row is added.
                clear();
            }
            // строка,
            LinearLayout horLinearLayout = new LinearLayout(context);
            horLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0,10,0,10);
            horLinearLayout.setLayoutParams(params);

            // Добавляем первые вьюхи из моих формулок - 1ый столбец
            LinearLayout leftVertLinearLayout = new LinearLayout(context);
                // Первый столбец вертикальный
            leftVertLinearLayout.setOrientation(LinearLayout.VERTICAL);

            // Each column stacks numerator, bar and denominator vertically.
            leftVertLinearLayout.addView(new MyTextView(Integer.toString(a)));
            leftVertLinearLayout.addView(new MyLineView());
            leftVertLinearLayout.addView(new MyTextView(Integer.toString(b)));

            // Теперь умножение - *
            LinearLayout middleHorLinearLayout = new LinearLayout(context);

            middleHorLinearLayout.setGravity(Gravity.CENTER);

            LinearLayout.LayoutParams middleHorParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            middleHorParams.gravity = Gravity.CENTER_VERTICAL;
            middleHorLinearLayout.setLayoutParams(middleHorParams);

            // The multiplication-sign image sits between the two fractions, centered vertically.
            middleHorLinearLayout.addView(new MyImageView());

            // Крайняя правая часть -  2ой столбец
            LinearLayout rightVertLinearLayout = new LinearLayout(context);
            // Второй столбец вертикальный
            rightVertLinearLayout.setOrientation(LinearLayout.VERTICAL);

            rightVertLinearLayout.addView(new MyTextView(Integer.toString(c)));
            rightVertLinearLayout.addView(new MyLineView());
            rightVertLinearLayout.addView(new MyTextView(Integer.toString(d)));

            // Добавим все 3 вьюшки по порядку
            horLinearLayout.addView(leftVertLinearLayout);
            horLinearLayout.addView(middleHorLinearLayout);
            // After the row is counted, even rows get left padding and odd rows right padding of
            // textSize * 4.2, truncated. At 24 that is 100.8, so 100 px, and the first row gets
            // right padding.
            horLinearLayout.addView(rightVertLinearLayout);

            // Добавим строку в вертикальный
            vertLinearLayout.addView(horLinearLayout);

            // учтем строку
            countLines ++;

            // чередуем отступ слева и справа
            if (countLines % 2 == 0)
                horLinearLayout.setPadding((int)(textSize * 4.2), 0 ,0,0);
            else
                horLinearLayout.setPadding(0,0, (int)(textSize * 4.2), 0);
        }

        private class MyTextView extends AppCompatTextView {
            public MyTextView(String text){
                super(context);
                // setTextSize(float) takes sp while setWidth takes pixels, so at 24 the text is 24
                // sp inside a box 144 px wide.
                this.setTextSize(textSize);
                this.setText(text);
                // Ширина по размеру текста
                this.setWidth(textSize * 6);

                this.setTypeface(this.getTypeface(), Typeface.BOLD_ITALIC);
                this.setTextAlignment(TEXT_ALIGNMENT_CENTER);

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(0,0,0,0);
                params.gravity = Gravity.CENTER_HORIZONTAL;
                this.setLayoutParams(params);
            }
        }

        private class MyLineView extends View {
            public MyLineView(){
                super(context);
                this.setBackgroundColor(Color.BLACK);

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(0,textSize,0,0);
                // Integer division: at textSize 24 the bar is 4 px high with a 24 px top margin.
                params.height = textSize / 5;

                this.setLayoutParams(params);
            }
        }

        private class MyImageView extends AppCompatImageView {
            public MyImageView(){
                super(context);

                this.setImageResource(R.drawable.umnojit2);

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                // At textSize 24 the sign is 48 × 48 px, with 24 px side margins and a 4 px top
                // margin.
                params.width = textSize * 2;
                params.height = textSize * 2;
                params.gravity = Gravity.CENTER_VERTICAL;


                params.setMargins(textSize,textSize / 5,textSize,0);
                this.setLayoutParams(params);
            }
        }
    }
}
