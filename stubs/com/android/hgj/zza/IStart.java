package com.android.hgj.zza;

/**
 * Stand-in for the start marker interface of the game's launcher library, which the project
 * does not hold. The activity only implements it; nothing is called on it.
 */
public interface IStart {
}
