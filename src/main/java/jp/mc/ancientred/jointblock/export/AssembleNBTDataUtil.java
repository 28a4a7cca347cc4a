/*
 * Checks and rewrites the assembly data held in an NBT tag, and on the server builds the
 * id-to-name table that the check needs. The server calls buildIdHashtable, which decodes the
 * parts from "ser" and stores a serialized Hashtable from numeric item or block id to registry
 * name under "idtbl". validateAndFixAssembleDataTag decodes the same parts, counts them by joint
 * type, compares the counts with the tag's stored counts and with "tnm", and writes the parts back
 * into "ser". With checkAtClient it also maps every stored id through "idtbl" to the local
 * registry id. Positive model ids are items, negative model ids are negated block ids, and nonzero
 * motion ids are items.
 */
package jp.mc.ancientred.jointblock.export;

import cpw.mods.fml.common.registry.FMLControlledNamespacedRegistry;
import cpw.mods.fml.common.registry.GameData;

import java.util.Hashtable;

import jp.mc.ancientred.jointblock.api.IJBConsts;
import jp.mc.ancientred.jointblock.assemble.JointDataSerializer;
import jp.mc.ancientred.jointblock.assemble.JointListsHolderImpl;
import jp.mc.ancientred.jointblock.assemble.JointParts;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.nbt.NBTTagCompound;

public class AssembleNBTDataUtil {

    /**
     * Returns false on the first failed check; "ser" is only rewritten once every check has
     * passed, so an early false leaves the tag as it was, though parts decoded so far may already
     * hold remapped ids.
     */
    public static boolean validateAndFixAssembleDataTag(NBTTagCompound dataTag,boolean checkAtClient){

        int[] serialized = dataTag.func_74759_k("ser");
        int partsCount = dataTag.func_74762_e("tnm");
        // A missing or empty array, or a zero count, fails before any decoding.
        if(serialized.length == 0 || partsCount == 0)return false;

        // check and fix id of items and blocks
        FMLControlledNamespacedRegistry<Item> registeredItemsList = GameData.getItemRegistry();
        FMLControlledNamespacedRegistry<Block> registeredBlockList = GameData.getBlockRegistry();

        // Only the client check reads "idtbl"; if it does not decode to a Hashtable the whole
        // check fails.
        Hashtable<Short, String> idTable = null;
        if(checkAtClient){
            Object objIdTable = JBObjectUtils.byteAryToObject(dataTag.func_74770_j("idtbl"));
            if(objIdTable instanceof Hashtable){
                idTable = (Hashtable<Short, String>) objIdTable;
            }else{
                return false;
            }
        }

        {
            JointListsHolderImpl listHolder = new JointListsHolderImpl();
            // Decodes partsCount parts from the int array into listHolder.refLists.
            JointDataSerializer.rebuildAll(serialized, partsCount, listHolder);

            int coreCnt     = 0;
            int seatCnt     = 0;
            int normalCnt   = 0;
            int rotatorCnt  = 0;
            int extenderCnt = 0;

            for(JointParts parts : listHolder.refLists){
                // A slot left null by decoding means the data does not describe a full assembly.
                if(parts == null){
                    return false;
                }

                switch(parts.jointType){
                case IJBConsts.JOINT_TYPE_CORE : // core
                    coreCnt++;
                    // One core is allowed; a second one fails the check at once.
                    if(coreCnt >= 2){
                        return false; // too many cores.
                    }
                    break;
                case IJBConsts.JOINT_TYPE_SEAT : // seat
                    seatCnt++;
                    break;
                case IJBConsts.JOINT_TYPE_NORMAL : // normal parts
                    normalCnt++;
                    break;
                case IJBConsts.JOINT_TYPE_ROTATOR : // rotator
                    rotatorCnt++;
                    break;
                case IJBConsts.JOINT_TYPE_EXTENDER : // extender
                    extenderCnt++;
                    break;
                default :
                    return false; // unknown type.
                }

                // For each part, an id missing from the table fails the check, while a name the
                // local registry does not know (getId gives -1) sets the id to 0.
                if(checkAtClient){
                    if(parts.modelItemId > 0){
                        String namespaced = idTable.get(parts.modelItemId);
                        if(namespaced != null){
                            short fixedId = (short)registeredItemsList.getId(namespaced);
                            if(fixedId  == -1){
                                parts.modelItemId = 0;
                            }else{
                                parts.modelItemId = fixedId;
                            }
                        }else{
                            return false;
                        }
                    }else if(parts.modelItemId < 0){
                        // Negative model ids stand for blocks; the table is keyed by the negative
                        // value itself.
                        String namespaced = idTable.get(parts.modelItemId);
                        if(namespaced != null){
                            short fixedId = (short)registeredBlockList.getId(namespaced);
                            if(fixedId  == -1){
                                parts.modelItemId = 0;
                            }else{
                                // The block id is stored negated again, e.g. a table entry for -5
                                // whose name has local block id 12 makes modelItemId -12.
                                parts.modelItemId = (short) - fixedId;
                            }
                        }else{
                            return false;
                        }
                    }
                    // motion
                    if(parts.motionItemId != 0){
                        String namespaced = idTable.get(parts.motionItemId);
                        if(namespaced != null){
                            short fixedId = (short)registeredItemsList.getId(namespaced);
                            if(fixedId  == -1){
                                parts.motionItemId = 0;
                            }else{
                                parts.motionItemId = fixedId;
                            }
                        }else{
                            return false;
                        }
                    }

                }

            }

            // ref tabes (ignored)
            Hashtable<String,String> nameMap = new Hashtable<String, String>();

            // double check (tag)
            if(dataTag.func_74762_e("cnm") != coreCnt)return false;
            if(dataTag.func_74762_e("snm") != seatCnt)return false;
            if(dataTag.func_74762_e("nnm") != normalCnt)return false;
            if(dataTag.func_74762_e("rnm") != rotatorCnt)return false;
            if(dataTag.func_74762_e("enm") != extenderCnt)return false;

            // check total count
            if(! (coreCnt + seatCnt + normalCnt + rotatorCnt + extenderCnt == partsCount) ){
                return false;
            }
            // rewrite with serializing
            serialized = JointDataSerializer.serializeAll(listHolder.refLists, partsCount);
            dataTag.func_74783_a("ser", serialized);
        }
        return true;
    }

    private static short getAppropriateIdFromBlockTables(short blockId, Hashtable<Short, String> idTable,FMLControlledNamespacedRegistry<Block> registeredBlockList){
        return 0;
    }

    private static short getAppropriateIdFromItemTables(short itemId, Hashtable<Short, String> idTable,FMLControlledNamespacedRegistry<Item> registeredItemsList){
        String namespaced = idTable.get(itemId);
        return 0;
    }


    // for server
    public static boolean buildIdHashtable(NBTTagCompound dataTag){

        // Builds the table from the ids on this side, so the tag must pass through here before the
        // client check, which fails on a missing or non-table "idtbl".
        int[] serialized = dataTag.func_74759_k("ser");
        int partsCount = dataTag.func_74762_e("tnm");
        if(serialized.length == 0 || partsCount == 0)return false;


        FMLControlledNamespacedRegistry<Item> registeredItemsList = GameData.getItemRegistry();
        FMLControlledNamespacedRegistry<Block> registeredBlockList = GameData.getBlockRegistry();
        Hashtable<Short, String> idTable = new Hashtable<Short, String>();

        {
            JointListsHolderImpl listHolder = new JointListsHolderImpl();
            JointDataSerializer.rebuildAll(serialized, partsCount, listHolder);
            for(JointParts parts : listHolder.refLists){
                if(parts == null){
                    return false;
                }

                // Model ids use the same sign rule as on the client: positive ids are looked up as
                // items, and negative ids are negated and looked up as blocks.
                int modelItemId = parts.getModelItemId();
                if(modelItemId > 0){
                    addIfNotInTable(registeredItemsList, idTable, modelItemId, Item.func_150899_d(modelItemId));
                }else if(modelItemId < 0){
                    addIfNotInTable(registeredBlockList, idTable, modelItemId, Block.func_149729_e(-modelItemId));
                }

                int motoinItemId = parts.getMotionItemId();
                if(motoinItemId != 0){
                    addIfNotInTable(registeredItemsList, idTable, motoinItemId, Item.func_150899_d(motoinItemId));
                }
            }
            // The table is stored as a byte array, which is what byteAryToObject decodes on the
            // client.
            dataTag.func_74773_a("idtbl", JBObjectUtils.objectToByteAry(idTable));
        }
        return true;
    }

    /**
     * Asks the registry for the target object's name and stores it under the id truncated to
     * short; an object the registry gives no name for adds no entry, which later makes the client
     * check fail for that id.
     */
    private static void addIfNotInTable(FMLControlledNamespacedRegistry registeredIdsList,Hashtable<Short, String> idTable, int id, Object target){
        if(idTable.get(id) == null){
            String namespaced = registeredIdsList.func_148750_c(target);
            if(namespaced != null){
                idTable.put((short)id, namespaced);
            }
        }
    }

}
