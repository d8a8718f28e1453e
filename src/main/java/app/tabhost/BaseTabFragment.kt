package app.tabhost

import app.di.HiltFragment

/** Hilt base of TabHostFragment, which only needs Hilt's view-model factory. */
abstract class BaseTabFragment : HiltFragment()
