package com.solmenex.redneck;

import edu.ralnono.cse.lol.ChooserConfiguration;

/**
 * The chooser's settings: this game's chooser is level -1 and needs none
 */
public class ChooserConfig implements ChooserConfiguration
{
}
