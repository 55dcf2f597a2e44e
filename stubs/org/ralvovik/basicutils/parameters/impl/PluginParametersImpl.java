package org.ralvovik.basicutils.parameters.impl;

/**
 * Stand-in for the host framework's base class of plug-in parameters, which the host hands in when
 * it loads the miner. Nothing in this project calls any of its members, so it has none.
 */
public class PluginParametersImpl {
}
