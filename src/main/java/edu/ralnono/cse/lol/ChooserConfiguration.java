package edu.ralnono.cse.lol;

/**
 * The settings of the level chooser, handed to the framework by Lol.chooserConfig
 */
public interface ChooserConfiguration
{
}
