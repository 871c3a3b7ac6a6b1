package com.ralrerix.gears;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.ralrerix.gears.Fragments.Fragment_mainGears;
import com.ralrerix.gears.Fragments.Fragment_settings;

import java.util.ArrayList;
import java.util.List;

/**
 * Основная деятельность
 */
public class MainActivity extends FragmentActivity {

    // Константы
    public static final int FRAGMENTS = 2;        // количество фрагментов
    /**
     * These are the ViewPager positions and the _fragments indices at once; getItem, getPageTitle
     * and setPage all rely on them matching.
     */
    public static final int FRAGMENT_ONE = 0;    // первый фрагмент
    public static final int FRAGMENT_TWO = 1;   // второй фрагмент

    private final List<Fragment> _fragments = new ArrayList<>();    // Список фрагментов
    private ViewPager _viewPager;   // механизм привязки фрагментов к деятельности
    private FragmentPagerAdapter _fragmentPagerAdapter; // интерфейс механизма привязки фрагментов


    /**
     * Переход к странице
     * @param page - номер страницы, на которую надо перейти
     */
    public void setPage(int page){
        // Pages are numbered by the FRAGMENT_ONE and FRAGMENT_TWO constants; FRAGMENT_ONE is the
        // settings page.
        _viewPager.setCurrentItem(page);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The Settings store is assigned at the end of this method. Every Settings.SettingsManager
        // read or write goes through it, so none may run before onCreate finishes.
        super.onCreate(savedInstanceState);

        // Устанавливаем разметку с ViewPager.
        // Он обеспечит механизм пролистывания страниц вправо и влево
        setContentView(R.layout.activity_main);

        // Добавляем фрагменты
        _fragments.add(FRAGMENT_ONE, new Fragment_settings());
        // List.add(index, …) throws on an index past the list's end, so FRAGMENT_ONE (0) has to be
        // added before FRAGMENT_TWO (1).
        _fragments.add(FRAGMENT_TWO, new Fragment_mainGears());

        // Создаем адаптер, который обеспечит заполнение ViewPager страницами
        _fragmentPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            // Получить страницу
            @Override
            public Fragment getItem(int position) {
                // Вернем соответствующий фрагмент
                return _fragments.get(position);
            }

            // Получить количество страниц
            @Override
            public int getCount() {
                // Must equal the number of entries in _fragments; a larger count makes getItem
                // throw IndexOutOfBoundsException.
                return FRAGMENTS; // нам нужно столько, сколько Fragments
            }

            // Получить заголовок страницы
            @Override
            public CharSequence getPageTitle(int position) {
                // Заголовки должны соответствовать фрагментам
                switch (position) {
                    // Номер 1
                    case FRAGMENT_ONE:
                        // Only positions 0 and 1 get a title; any other position falls through to
                        // null.
                        return "Settings";
                    // Номер 2
                    case FRAGMENT_TWO:
                        return "Main";
                }

                // Вернём null, если что-то пошло не так
                return null;
            }
        };

        // Находим ViewPager через findViewById
        // и присваиваем его _viewPager
        _viewPager = findViewById(R.id.viewPager_Main);

        // Подсовываем _viewPager адаптер,
        // Он будет отвечать за заполнение ViewPager страницами и фрагментами
        _viewPager.setAdapter(_fragmentPagerAdapter);

        // По умолчанию откроем основной фрагмент
        _viewPager.setCurrentItem(FRAGMENT_TWO);

        // Создадим настройки сразу, а не во фрагменте
        Settings.SettingsManager.setSharedPreferences(getSharedPreferences(
                "settings", Context.MODE_PRIVATE));
    }
}
