package jp.mc.ancientred.jointblock.gui;

import jp.mc.ancientred.jointblock.JBModContainer;
import jp.mc.ancientred.jointblock.assemble.AssembleFlagsUtil;
import jp.mc.ancientred.jointblock.block.BlockJointBase;
import jp.mc.ancientred.jointblock.block.BlockJointCore;
import jp.mc.ancientred.jointblock.tileentity.TileEntityJointCore;
import jp.mc.ancientred.jointblock.unit.AbstractUnitBase;

import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

/**
 * ユニットコアのＧＵＩデータとのやり取りを管理します。<br>
 *
 */
public class ContainerJointCore extends Container
{

    /**
     * ユーザーのスロットを識別します<br>
     * 0はユニットコアが持つスロットのため、スロットは1以上となります<br>
     *
     */
    public static final int USER_INV_STARTSLOT = 1;


    /**
     * 通常のGUIページです。<br>
     *
     */
    public static final int GUIPAGE_STANDARD = 0;

    /**
     *
     * アセンブルのテスト結果の表示ページです<br>
     *
     */
    public static final int GUIPAGE_UNITRESULT = 1;



    /**
     * プレイヤーとユニットコアとの距離の最大値です<br>
     * これ以上離れるとコンテナは使えなくなります<br>
     *
     */
    public static final double DISTANCE_MAX = 32.0D;


    /**
     * ユニット名の文字数上限値です<br>
     *
     */
    public static final int UNITNAME_MAX = 15;


    /**
     * ユニットコアのタイルエンティティです<br>
     *
     */
    public TileEntityJointCore te;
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
     * コンストラクタです<br>
     *
     * @param player プレイヤーのエンティティです
     * @param tileEntity ユニットコアブロックのタイルエンティティです
     */
    public ContainerJointCore(EntityPlayer player
            , TileEntityJointCore tileEntity)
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





        // -------- -----------------------------------------
        //  ---------インベントリ上のホットバーの定義---------------------

        int offsetGUISlot = 0;
        int hotbarIndex = 0;
        // Only the hotbar is shown: container slots 1 to 9 map to inventory indices 0 to 8, at Y
        // 198. The unit parts loops rely on every slot from 1 on being a player slot.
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
        // The block must still be a BlockJointCore, and the player must stay within 32 blocks of
        // its center.
        if( !(blockInWorld instanceof BlockJointCore) )
        {
            return false;
        }

        //距離の計算をします
        return player.func_70011_f(this.posX + 0.5D,
                this.posY + 0.5D,
                this.posZ + 0.5D) < DISTANCE_MAX;
    }

    /**
     * アイテムを関連スロットへ移動するために使います。<br>
     * GUIコンテナからインベントリあるいは逆<br>
     * ユーザスロットからは、入れられるアイテムならユニットコアのスロットに1個入ります<br>
     *
     * @param player プレイヤーです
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
                    // Core slot to the hotbar, filled from the end backwards.
                    return null;
                }

            }else{

                //　ユーザインベントリからアイテムを取ってくるときはコピーして送ります
                //TEのスロット--------------------------------------------------------
                Slot targetSlot = (Slot)this.field_75151_b.get(0);
                // The item goes into slot 0 only when that slot is empty and accepts it. Otherwise
                // nothing moves and null is returned below.
                if (!targetSlot.func_75216_d()
                        && targetSlot.func_75214_a(itemstack1))
                {
                    //アイテムをそのままの数コピーする
                    targetSlot.func_75215_d(itemstack1.func_77946_l());
                    targetSlot.func_75218_e();

                    //アイテムを元のスロットから減らす
                    --itemstack1.field_77994_a;


                }
            }


            // スロットアイテムの数がなければ、インベントリ領域をNULLで無効化
            if (itemstack1.field_77994_a == 0)
            {
                slot.func_75215_d(null);
                //データ更新をスロットに適用
            } else {
                slot.func_75218_e();
            }

            if (itemstack1.field_77994_a == itemstack.field_77994_a)
            {
                return null;
            }
        }

        return itemstack;
    }





    /**
     * ユーザのスロットにある
     * ユニットパーツの個数を取得します<br>
     *
     * @return ユニットパーツの個数を返します
     */
    private int getUnitPartsCountFromUserSlots()
    {
        int unitPartsCount  = 0;
        // Unit parts are summed over all player slots, from 1 to the end. Only stacks whose item
        // is exactly UnitPartsItem count. Example: stacks of 3 and 5 give 8.
        for(int i =USER_INV_STARTSLOT; i < this.field_75151_b.size()
                ; ++i){

            //スロットを参照して
            //そのスロットがアイテムを所持しているなら見ます
            Slot slot = (Slot)this.field_75151_b.get(i);
            if(slot != null && slot.func_75216_d()){

                //スロットがユニットパーツをもっているなら個数を加算します
                ItemStack itemStack = slot.func_75211_c();
                if(itemStack != null
                        && itemStack.func_77973_b() == JBModContainer.UnitPartsItem)
                {
                    unitPartsCount += itemStack.field_77994_a;
                }
            }
        }

        //ユーザーのスロットに入ったユニットパーツの個数を返します
        return unitPartsCount;
    }

    /**
     * ユーザのスロットにある
     * ユニットパーツの個数を減らす更新を行います<br>
     * ユニットパーツの個数が０になればアイテムを消失します。<br>
     * 減らす数が０になればこのメソッドは終了されます<br>
     *
     * @param usedUnitPartsCount 　減らす数です
     */
    private void collectUnitPartsCountFromUserSlots(int usedUnitPartsCount)
    {

        //使う数が０になるまで繰り返します
        for(int i =USER_INV_STARTSLOT; i < this.field_75151_b.size()
                ; ++i){

            //スロットを参照して
            //そのスロットがアイテムを所持しているなら
            //それが建築で使用された個数だけ個数を変えていく
            Slot slot = (Slot)this.field_75151_b.get(i);
            if(slot != null && slot.func_75216_d()){

                //スロットがユニットパーツをもっているなら個数を取得します
                ItemStack itemStack = slot.func_75211_c();
                if(itemStack != null
                        && itemStack.func_77973_b() == JBModContainer.UnitPartsItem)
                {
                    //変更前のスタックサイズを保存します
                    int savedStackSize = itemStack.field_77994_a;


                    //スロットの個数から使った個数を策定します
                    if(usedUnitPartsCount <= itemStack.field_77994_a){
                        //変数の値を引きます
                        itemStack.field_77994_a = itemStack.field_77994_a - usedUnitPartsCount;
                        usedUnitPartsCount = 0;
                    }else{

                        //アイテムを消去します
                        usedUnitPartsCount = usedUnitPartsCount - itemStack.field_77994_a;
                        itemStack.field_77994_a = 0;
                    }

                    if(itemStack.field_77994_a == 0){

                        //スタックを消去します
                        slot.func_75215_d(null);
                    }else{

                        //１個以上なら数の更新だけです
                        if(savedStackSize != itemStack.field_77994_a){
                            // Only a changed count marks the slot as changed.
                            slot.func_75218_e();
                        }
                    }


                    if(usedUnitPartsCount <= 0)
                    {
                        //完了しました
                        return;
                    }
                }
            }
        }


    }

    /**
     * ユニットコアのＧＵＩコントロールを処理します<br>
     * ユニット名の更新やアセンブルボタンの処理など<br>
     *
     * @param ID どんな事をするのかを示すIDです
     * @param startIndex 変数の表示単位の初項を示します
     * @param flags フラグの設定を行います
     * @param unitName ユニット名です
     */
    public void receiveButtonAction(int ID,int startIndex,int flags,String unitName)
    {
        //サーバー上に居るなら
        if (!world.field_72995_K){

            //IDからタイルエンティティのロジック処理へ
            TileEntityJointCore te
                    = (TileEntityJointCore)BlockJointBase.getTileEntityJointerBase(this.world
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



            //ユニット名が送られてきたら更新します
            if(unitName != null){
                // The name is applied before the switch, for any ID. It is saved even when the ID
                // matches no case.
                this.receiveUnitNameUpdate(unitName);
            }

            int unitPartsCount = 0;
            switch(ID){

                //ユニットIDを変える処理をします
                case 2 :

                    // Changing the unit clears the old test result and leaves the result page,
                    // since that result no longer fits the unit now chosen.
                    te.clearUnitTestResult();
                    te.unitId = AbstractUnitBase.getPrevUnitBaseId(te.unitId);
                    if(te.guiPage == ContainerJointCore.GUIPAGE_UNITRESULT){
                        te.guiPage = ContainerJointCore.GUIPAGE_STANDARD;
                    }
                    break;
                case 4  :

                    te.clearUnitTestResult();
                    te.unitId = AbstractUnitBase.getNextUnitBaseId(te.unitId);
                    if(te.guiPage == ContainerJointCore.GUIPAGE_UNITRESULT){
                        te.guiPage = ContainerJointCore.GUIPAGE_STANDARD;
                    }
                    break;

                //ユニットのアセンブルを実行します
                case 6  :

                    te.clearUnitTestResult();
                    // A real assembly passes 0 as the unit parts count. Only the test on ID 8
                    // takes parts from the hotbar.
                    te.assemble(this.entityplayer,false,0);

                    break;
                //アセンブルのテスト、または結果表示からの復帰です
                case 8  :

                    // ID 8 toggles. On the standard page it runs a test assembly and opens the
                    // result page. On the result page it goes back to the standard page.
                    if(te.guiPage
                            == ContainerJointCore.GUIPAGE_STANDARD)
                    {
                        //実際にユニットが作成できるのかをチェックします
                        te.clearUnitTestResult();
                        //ユニットパーツの自動配置が有効なら
                        //ユーザスロットのユニットパーツの個数を取得します
                        if(AssembleFlagsUtil.autoDeployUnitParts((byte)flags)){
                            // The auto-deploy check reads the flags sent with this call, not
                            // te.assembleFlags. Without that flag, 0 parts are offered.
                            unitPartsCount = this.getUnitPartsCountFromUserSlots();
                        }
                        // The return value is the number of parts the test used, and that many are
                        // removed from the hotbar.
                        int usedUnitParts =
                                te.assemble(entityplayer,true,unitPartsCount);


                        // 建築試行時にユニットパーツが使われているなら
                        if(usedUnitParts > 0){

                            //使われた数だけユーザスロットのユニットパーツを減らします
                            collectUnitPartsCountFromUserSlots(usedUnitParts);
                        }
                        //ユニット計算結果のページへ
                        te.guiPage = ContainerJointCore.GUIPAGE_UNITRESULT;
                    }else{

                        //通常のページへ戻ります
                        te.guiPage = ContainerJointCore.GUIPAGE_STANDARD;
                    }

                    break;


                //assembleFlag設定変更時のイベントです
                case 12  :
                case 14  :
                    // Both IDs store the sent flags, cut to a byte.
                    te.assembleFlags = (byte)flags;
                    break;


                // Unknown IDs still reach markUpdateThis below.
                default:
                    break;
            }
            //変化があったことを通知する
            te.markUpdateThis();
        }
    }

    /**
     * ユニット名の設定・更新を行います<br>
     * 上限を超える分は切り捨てます。<br>
     * 空文字・nullも設定することが出来るようにする<br>
     *
     * @param unitNameFromPacket パケットで送られてきたユニット名です
     */
    public void receiveUnitNameUpdate(String unitNameFromPacket){

        // Names over 15 chars are cut to the first 15, with length counted in UTF-16 chars. Null
        // and empty names are stored as given.
        if(unitNameFromPacket != null && unitNameFromPacket.length() > UNITNAME_MAX){
            //ユニット名の文字数制限
            te.unitName = unitNameFromPacket.substring(0,UNITNAME_MAX);
        }else{
            te.unitName = unitNameFromPacket;
        }

        //変化があったことを通知する
        te.markUpdateThis();

    }



}
