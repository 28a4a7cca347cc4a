/**
 * Registers this package with FML as the API providing JointBlockAPI.
 */
@API(apiVersion = "0.1.0", owner = "modJ_JointBlock", provides = "JointBlockAPI")
package jp.mc.ancientred.jointblock.api;

import cpw.mods.fml.common.API;
