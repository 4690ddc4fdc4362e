/*
 * Empty implementation of UnitManager.UnitChangeCallback that WeightUnitPreferenceListener passes
 * to WeightUnitListener.
 */
package com.ralbelix.diabetes;

import app.units.UnitManager;

public final class WeightUnitCallback implements UnitManager.UnitChangeCallback {}
