package jp.mc.ancientred.jointblock.gui;

import jp.mc.ancientred.jointblock.JBModContainer;
import jp.mc.ancientred.jointblock.api.IJBMotionBinderItem;
import jp.mc.ancientred.jointblock.block.BlockJointBase;
import jp.mc.ancientred.jointblock.motion.BasicMotionBinder;
import jp.mc.ancientred.jointblock.motion.EntryFormats;
import jp.mc.ancientred.jointblock.tileentity.TileEntityJoint;

import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

/**
 * 関節ブロックのＧＵＩデータとのやり取りを管理します。<br>
 *
 */
public class ContainerJointBlock extends Container
{

    /**
     * ユーザーのスロットを識別します<br>
     * 0と1は関節ブロックが持つスロットのため、スロットは2以上となります<br>
     *
     */
    public static final int USER_INV_STARTSLOT = 2;


    /**
     * GUIのページ数を特定する静的変数です<br>
     *
     * 初期状態となります<br>
     * このページでは初期値を設定します<br>
     *
     */
    public static final int GUIPAGE_INIT = 0;

    /**
     * GUIのページ数を特定する静的変数です<br>
     *
     * モーション変数の設定ページです<br>
     * 各モーションに必要とされている変数を表示・設定します。<br>
     *
     */
    public static final int GUIPAGE_MOTION = 1;


    /**
     * 使用可能な変数の表示単位行の最大値を示します<br>
     * フィールドの表示は、この各行の下に「＋」「－」ボタンと共に表示され、<br>
     * 値の更新をします<br>
     *
     */
    public static final int ROW_MAX = 4;


    /**
     * 表示を行う関節ブロックです<br>
     *
     */
    public TileEntityJoint te;

    /**
     * ユーザーのエンティティプレイヤーです<br>
     *
     */
    public EntityPlayer entityplayer;

    /**
     * タイルエンティティにアクセスするためのワールドです<br>
     *
     */
    private World world;

    /**
     * コンテナのタイルエンティティを特定するX座標です<br>
     *
     */
    private int posX;

    /**
     * コンテナのタイルエンティティを特定するY座標です<br>
     *
     */
    private int posY;

    /**
     * コンテナのタイルエンティティを特定するZ座標です<br>
     *
     */
    private int posZ;

    /**
     * GUIボタンの設定です<br>
     *
     */
    private JBGuiSettingsImpl guiButtonSettings;

    /**
     * コンストラクタです<br>
     *
     * @param player プレイヤー情報です
     * @param tileEntity 関節ブロックのタイルエンティティです
     */
    public ContainerJointBlock(EntityPlayer player
            , TileEntityJoint tileEntity)
    {
        this.entityplayer = player;

        //インベントリの参照を貰います
        InventoryPlayer playerInventory = player.field_71071_by;

        //te,world及びx,y,zを取得
        this.te = tileEntity;
        this.world = tileEntity.func_145831_w();
        this.posX = tileEntity.field_145851_c;
        this.posY = tileEntity.field_145848_d;
        this.posZ = tileEntity.field_145849_e;


        //GUIボタンの設定を参照
        guiButtonSettings = new JBGuiSettingsImpl();
        // Button settings are built once here from the page the TE is on. receiveButtonAction
        // rebuilds them on every call.
        IJBMotionBinderItem.IJBMotionHandler motHndl = te.getBindOrFixBindStatus();
        if(te.guiPage == GUIPAGE_INIT){
            //ボタンの設定を関節タイプの初期状態にします
            EntryFormats.setDefaultJointTypeButtonState(guiButtonSettings,true,te.getJointType());
        }else{

            //モーションに応じたボタンの設定をします
            motHndl.setGuiEntryState(te.getJointType(),guiButtonSettings);
        }


        //　-------- ------------ --------
        //  ---------メインスロットの定義-----
        //　　スロット(slot)の定義を追加します
        this.func_75146_a(
                new Slot(
                        tileEntity,
                        0,       //スロットID
                        11,      //X座標
                        22)      //Y座標
        );
        //　　モーションパーツスロット(motSlot)の定義を追加します
        this.func_75146_a(
                new Slot(
                        tileEntity,
                        1,       //スロットID
                        149,      //X座標
                        22)      //Y座標
        );






        // -------- -----------------------------------------
        //  ---------インベントリ上のホットバーの定義---------------------

        int offsetGUISlot = 0;
        int hotbarIndex = 0;
        // Only the hotbar is shown: container slots 2 to 10 map to inventory indices 0 to 8, at Y
        // 161 + 37 = 198. Slot 0 is the joint's slot 0 and slot 1 is its motion part slot, both on
        // the joint TE.
        offsetGUISlot = 18 + 19;

        //ホットバーのスロット
        for (hotbarIndex = 0; hotbarIndex < 9; ++hotbarIndex)
        {
            this.func_75146_a(
                    new Slot(
                            playerInventory,                   //インベントリ
                            hotbarIndex,                       //番号
                            8 + hotbarIndex * 18,              //X座標
                            161 + offsetGUISlot                //Y座標
                    )
            );
        }
    }


    /**
     * プレイヤーがこのコンテナを使い続けられるかを判定します<br>
     * ブロックの存在とプレイヤーとの距離をチェックします<br>
     *
     * @param player プレイヤーです
     */
    @Override
    public boolean func_75145_c(EntityPlayer player)
    {
        //ブロック存在チェック
        Block blockInWorld = this.world.func_147439_a(this.posX,this.posY,this.posZ);
        // The block must still be a BlockJointBase. Unlike the other containers here, the reach
        // limit is a literal 5 blocks from the block center.
        if( !(blockInWorld instanceof BlockJointBase) )
        {
            return false;
        }

        //距離の計算をします
        return player.func_70011_f(this.posX + 0.5D,
                this.posY + 0.5D,
                this.posZ + 0.5D) < 5.0D;
    }




    /**
     * アイテムを関連スロットへ移動するために使います。
     * GUIコンテナからインベントリあるいは逆
     *
     * @param slotNum スロットの番号です
     */
    @Override
    public ItemStack func_82846_b(EntityPlayer player, int slotNum)
    {
        // Null means nothing was moved. Otherwise the method returns a copy of the stack as it was
        // before the move.
        ItemStack itemstack = null;
        Slot slot = (Slot)this.field_75151_b.get(slotNum);

        //スロットが正当にデータを持っているか
        if (slot != null && slot.func_75216_d())
        {
            //スロットとデータを持ってきます
            ItemStack itemstack1 = slot.func_75211_c();
            itemstack = itemstack1.func_77946_l();


            //TEのスロットからプレイヤーインベントリへと移動します
            if (slotNum < USER_INV_STARTSLOT){

                //指定するエリア上へのシフトクリックを実装します
                if (!this.func_75135_a(
                        itemstack1,             //アイテムスタック
                        USER_INV_STARTSLOT,     //ユーザインベントリのｽﾀｰﾄ
                        this.field_75151_b.size(),          //インベントリの終端
                        true)                  //後ろから詰めるか
                        ) {
                    return null;
                }

            }else{


                //アイテムスタックがユニットパーツか関節モーションアイテムなら
                if ( (itemstack1.func_77973_b()
                        instanceof IJBMotionBinderItem)
                        || (itemstack1.func_77973_b()
                        == JBModContainer.UnitPartsItem)
                   )
                {
                    // Motion binder items and unit parts go only to slot 1, and only when it is
                    // empty.
                    Slot targetSlot = (Slot)this.field_75151_b.get(1);

                    //スロットが空なら同数コピーします
                    if(!targetSlot.func_75216_d())
                    {
                        //アイテムをそのままの数コピーする
                        targetSlot.func_75215_d(itemstack1.func_77946_l());

                        //アイテムを元のスロットから減らす
                        --itemstack1.field_77994_a;
                    }

                //それ以外のアイテムはスロット0へ移動します
                }else{

                    //　スロット0が空で、入れられるアイテムなら移動します
                    //TEのスロット--------------------------------------------------------
                    Slot targetSlot = (Slot)this.field_75151_b.get(0);
                    // Every other item goes to slot 0, only when that slot is empty and accepts
                    // the item. If the target is taken, nothing moves and the count check below
                    // returns null.
                    if (!targetSlot.func_75216_d()
                                && targetSlot.func_75214_a(itemstack1))
                    {
                        //アイテムをそのままの数コピーする
                        targetSlot.func_75215_d(itemstack1.func_77946_l());

                        //アイテムを元のスロットから減らす
                        --itemstack1.field_77994_a;


                    }
                }
            }


            // スロットアイテムの数がなければ、インベントリ領域をNULLで無効化
            if (itemstack1.field_77994_a == 0)
            {
                // An emptied stack is cleared from the slot rather than left at size 0.
                slot.func_75215_d(null);
                //データ更新をスロットに適用
            } else {
                slot.func_75218_e();
            }

            // An unchanged count means nothing moved, and returning null ends the shift-click.
            if (itemstack1.field_77994_a == itemstack.field_77994_a)
            {
                return null;
            }
        }

        return itemstack;
    }


    /**
     * 関節ブロックのＧＵＩコントロールを処理します<br>
     * ページ切り替えや変数更新の処理など<br>
     *
     * @param ID どんな事をするのかを示すIDです
     * @param startIndex 変数の表示単位の初項を示します
     * @param amount 加算する数を表します
     */
    public void receiveButtonAction(int ID,int startIndex,int amount)
    {
        //サーバー上に居るなら
        if (!world.field_72995_K){

            //IDからタイルエンティティのロジック処理へ
            TileEntityJoint te
                    = BlockJointBase.getTileEntityJointerBase(this.world
                    ,this.posX,this.posY,this.posZ);
            // Only the server acts, and only when the TE at the stored spot is the same object
            // this container opened with.
            if (te == null)
            {
                return;
            }

            // 　この処理で使われているタイルエンティティと接続のTEが一致しないならパス
            if(this.te == null){
                return;
            }
            if(te != this.te){
                return;
            }


            //　範囲外の要求を拒否します
            if(startIndex < 0 || startIndex > 2){
                // startIndex is the first variable shown and is limited to 0 to 2. With offsets up
                // to 3, the target index stays between 0 and 5, and it is still checked against
                // the array length below.
                return;
            }


            int jointType = te.getJointType();

            // IDs 6 and 8 only switch the page and request a block update. They return before
            // markUpdateThis. Every other ID goes through default.
            switch(ID)
            {
                //モーション設定ボタン
                case 6 :
                    //ページ01へ
                    te.guiPage = ContainerJointBlock.GUIPAGE_MOTION;
                    //blockUpdateを行う
                    world.func_147471_g(this.posX,this.posY,this.posZ);

                    return;
                //初期設定ボタン
                case 8 :
                    //ページ00へ
                    te.guiPage = ContainerJointBlock.GUIPAGE_INIT;
                    //blockUpdateを行う
                    world.func_147471_g(this.posX,this.posY,this.posZ);
                    return;


                //どの処理にも該当しなければこのケースにくるので、モーションのバインドを取得する
                default:

                    //バインド情報を取得します
                    IJBMotionBinderItem.IJBMotionHandler motHndl = null;
                    IJBMotionBinderItem.IJBMotionBinder bindHndl = te.getMotionBinder();
                    if(bindHndl == null)
                    {
                        // A joint with no binder falls back to the shared BasicMotionBinder
                        // instance.
                        bindHndl = BasicMotionBinder.instance;
                    }
                    motHndl = bindHndl.getBindMotionHandler(te.bindNum,te.getMotionItemDamage());
                    // If there is no handler for the current bind number and item damage, the
                    // action stops with nothing changed.
                    if(motHndl == null)
                    {
                        return;
                    }

                    //変数の設定--------------------------------------
                    int[] valuesToset;                          //処置する配列
                    // Button settings are rebuilt before any value changes, so min and max match
                    // the current page, joint type and motion.
                    if(te.guiPage == ContainerJointBlock.GUIPAGE_INIT){

                        //配列の最大値を越した領域を参照しようとされないようする
                        if(te.initValuesLayer
                                > te.initValues.length -1){
                            return;
                        }

                        //設定する初期配列の参照
                        valuesToset = te.initValues[te.initValuesLayer];


                        //　ボタン設定を初期化情報に合わせます
                        EntryFormats.setDefaultJointTypeButtonState(this.guiButtonSettings,true,jointType);



                    }else{


                        //モーション変数はjointのparamsを参照します
                        valuesToset = te.params;

                        //モーションに応じたボタンの設定をします
                        motHndl.setGuiEntryState(jointType,this.guiButtonSettings);


                    }
                    //バインドが変更されたか
                    boolean hasBindChanded = false;
                    int targetIndex = 0;
                    //値の更新を試みるか
                    boolean modVal = false;


                    //どのボタンが押されたかを判断して設定をします
                    switch(ID){


                        //前へ----------------
                        case 2 :
                            // On the init page, previous and next move between initValues layers.
                            // On the motion page they change the bind number and take its handler.
                            if(te.guiPage == ContainerJointBlock.GUIPAGE_INIT)
                            {
                                //前の初期値レイヤーへ
                                te.setInitValuesLayerPrev(entityplayer);

                            }else{
                                //バインド番号を一個前に変更して、ハンドラーを再取得
                                motHndl = te.validateBindNumOrReset(bindHndl,true);

                            }

                            break;
                        //次へ----------------
                        case 4 :
                            if(te.guiPage == ContainerJointBlock.GUIPAGE_INIT)
                            {
                                //次の初期値レイヤーへ
                                te.setInitValuesLayerNext(entityplayer);
                            }else{
                                //バインド番号を一個次に変更して、ハンドラーを再取得
                                motHndl = te.validateBindNumOrReset(bindHndl,false);
                            }

                            break;


                        //値の更新－－－－－－－－－－－－－－－－－－－－－－－－－－－
                        //増減はamountの符号で決まります
                        //変数-0-
                        case 10 :
                        // Each variable has two IDs (10/14, 20/24, 30/34, 40/44). The direction
                        // comes only from the sign of amount, not from which ID was sent. An
                        // amount of 0 changes nothing.
                        case 14 :
                            modVal = true;
                            targetIndex = startIndex + 0;
                            break;

                        //変数-1-
                        case 20 :
                        case 24 :
                            modVal = true;
                            targetIndex = startIndex + 1;
                            break;

                        //変数-2-
                        case 30 :
                        case 34 :
                            modVal = true;
                            targetIndex = startIndex + 2;
                            break;

                        //変数-3-
                        case 40 :
                        case 44 :
                            modVal = true;
                            targetIndex = startIndex + 3;
                            break;

                    }



                    //値を更新して、オーバーフロー等をしないか確認します
                    if(modVal){
                        //配列の最大値を越した領域を参照しようとされないようする
                        if(targetIndex < valuesToset.length)
                        {
                            //値を加算もしくは減算します
                            if(amount > 0){

                                // The result is clamped to the entrySettings max for that index.
                                // Example: value 90, amount 20, max 100 gives 100.
                                valuesToset[targetIndex]
                                        = addIntInRange(valuesToset[targetIndex]
                                        ,amount
                                        ,this.guiButtonSettings.entrySettings[targetIndex].max);


                            }else if(amount < 0){

                                // amount is negative here and is added. Example: value 5, amount
                                // -10, min 0 gives 0.
                                valuesToset[targetIndex]
                                        = subIntInRange(valuesToset[targetIndex]
                                        ,amount
                                        ,this.guiButtonSettings.entrySettings[targetIndex].min);

                            }
                        }
                    }




                    // This is reached for every ID in default, including IDs no case matches and
                    // changes skipped for an out-of-range index.
                    te.markUpdateThis();




                    break;


            }


        }

    }


    /**
     * 最大値を超えない範囲でlongを整数に足していく。<br>
     *　intの範囲を超えるオーバーフローをしない<br>
     *
     * @param valA 考慮するべき数です
     * @param valB 加算する値です
     * @param max 加算値の最大です
     */
    public static final int addIntInRange(long valA,long valB,int max)
    {
        //longで計算した後に
        //int範囲に入っているかを見る
        long res = valA + valB;

        // The sum is taken in long, so two int inputs cannot wrap. For example, 2147483600 + 100
        // stays 2147483700 before clamping instead of turning negative. The result never exceeds
        // max, and there is no lower bound.
        if(res > max){
            return max;
        }
        if(res > Integer.MAX_VALUE){
            return Integer.MAX_VALUE;
        }
        return (int)res;
    }

    /**
     * 最小値を下回らない範囲でlongを整数から引く<br>
     *　intの範囲を超えるオーバーフローをしない<br>
     *
     * @param valA 考慮するべき数です
     * @param valB 減少させる値です
     * @param min 抑制値の最小です
     */
    public static final int subIntInRange(long valA,long valB,int min)
    {
        //valBは負値であることを期待
        //longで計算した後に
        //int範囲に入っているかを見る
        long res = valA + valB;

        // valB is expected to be negative, and it is added, not subtracted. A positive valB would
        // raise the value. The result never falls below min.
        if(res < min){
            return min;
        }
        if(res < Integer.MIN_VALUE){
            return Integer.MIN_VALUE;
        }
        return (int)res;
    }


}
