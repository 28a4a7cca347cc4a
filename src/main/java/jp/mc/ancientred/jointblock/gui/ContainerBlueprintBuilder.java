package jp.mc.ancientred.jointblock.gui;

import jp.mc.ancientred.jointblock.assemble.JointDataSerializer;
import jp.mc.ancientred.jointblock.assemble.JointListsHolderImpl;
import jp.mc.ancientred.jointblock.block.BlockBlueprintBuilder;
import jp.mc.ancientred.jointblock.common.JBCommonUtil;
import jp.mc.ancientred.jointblock.item.ItemJBBlueprint;
import jp.mc.ancientred.jointblock.item.ItemJBController;
import jp.mc.ancientred.jointblock.tileentity.TileEntityBlueprintBuilder;

import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

/**
 * ブループリントビルダーのＧＵＩデータとのやり取りを管理します。<br>
 *
 */
public class ContainerBlueprintBuilder extends Container
{

    /**
     * ユーザーのスロットを識別します<br>
     * 0はビルダーが持つスロットのため、スロットは1以上となります<br>
     *
     */
    public static final int USER_INV_STARTSLOT = 1;

    /**
     * プレイヤーとビルダーとの距離の最大値です<br>
     *
     */
    public static final double DISTANCE_MAX = 32.0D;

    /**
     * 定義を処理するビルダータイルエンティティです<br>
     *
     */
    public TileEntityBlueprintBuilder te;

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
     * 建築時に参照点情報を削除し、タイルエンティティを破壊して上書きするのに使用されます<br>
     *
     */
    private int posX;

    /**
     * コンテナのタイルエンティティを特定するY座標です<br>
     * 建築時に参照点情報を削除し、タイルエンティティを破壊して上書きするのに使用されます<br>
     *
     */
    private int posY;

    /**
     * コンテナのタイルエンティティを特定するZ座標です<br>
     * 建築時に参照点情報を削除し、タイルエンティティを破壊して上書きするのに使用されます<br>
     *
     */
    private int posZ;

    /**
     * コンストラクタです<br>
     *
     * @param player プレイヤー情報です
     * @param tileEntity 定義を保持するビルダーブロックのタイルエンティティです
     */
    public ContainerBlueprintBuilder(EntityPlayer player
                                          , TileEntityBlueprintBuilder tileEntity)
    {
        this.entityplayer = player;

        //インベントリの参照を貰います
        InventoryPlayer playerInventory = player.field_71071_by;

        //te,world及びx,y,zを取得
        this.te = tileEntity;
        // The world and coordinates are kept apart from the TE, so later checks can look up
        // whatever block and TE stand at this spot now, not only the one the GUI opened with.
        this.world = tileEntity.func_145831_w();
        this.posX = tileEntity.field_145851_c;
        this.posY = tileEntity.field_145848_d;
        this.posZ = tileEntity.field_145849_e;


        //　-------- ------------ --------
        //  ---------メインスロットの定義-----
        //　　メインスロット(definitionSlot)の定義を追加します
        this.func_75146_a(
                new Slot(
                        tileEntity,
                        0,       //スロットID
                        11,      //X座標
                        22)      //Y座標
        );






        // -------- -----------------------------------------
        //  ---------インベントリ上のメインインベントリの定義---------------------

        int offsetGUISlot = 0;
        int numRows = 0;
        // An offset of 37 pushes the player rows down: the main rows land at Y 140, 158 and 176,
        // and the hotbar at 161 + 37 = 198.
        offsetGUISlot = 18 + 19;

        //3行のインベントリスロット
        for (numRows = 0; numRows < 3; ++numRows) {
            //9列スロットを表示する
            for (int inventoryColumnIndex = 0
                    ; inventoryColumnIndex < 9
                    ; ++inventoryColumnIndex) {
                // Container slots 1 to 27 map to player inventory indices 9 to 35 (row 0 column 0
                // is 9, row 2 column 8 is 35). The transfer code depends on this order: slot 0 for
                // the builder, 1 to 27 for the main rows, 28 to 36 for the hotbar.
                this.func_75146_a(
                        new Slot(
                                playerInventory,             //インベントリ
                                inventoryColumnIndex +       //番号
                                numRows * 9 + 9,
                                8 +                          //X座標
                                inventoryColumnIndex * 18,
                                103 +                        //Y座標
                                (numRows * 18+offsetGUISlot)
                        )
                );
            }
        }

        // --------- インベントリ上のホットバーの定義-----
        for (numRows = 0; numRows < 9; ++numRows)
        {
            // Hotbar indices 0 to 8 become container slots 28 to 36. They are added last, so
            // USER_INV_STARTSLOT + 27 marks where they start.
            this.func_75146_a(
                    new Slot(
                            playerInventory,                //インベントリ
                            numRows,                        //番号
                            8 + numRows * 18,               //X座標
                            161 + offsetGUISlot             //Y座標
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
        // The block type is checked first, so a removed or replaced builder closes the GUI at any
        // distance. Distance is measured to the block center (each coordinate + 0.5) and must stay
        // under 32.
        if( !(blockInWorld instanceof BlockBlueprintBuilder) )
        {
            return false;
        }

        //距離の計算をします
        return player.func_70011_f(this.posX + 0.5D,
                                    this.posY + 0.5D,
                                        this.posZ + 0.5D) < DISTANCE_MAX;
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
            // The copy is taken before any merge changes itemstack1, so the count check at the end
            // can tell whether anything moved.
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
                    // Builder slot to player slots, filled from the last slot backwards, so the
                    // hotbar is tried before the main rows. If nothing could merge, the method
                    // stops here.
                    return null;
                }

            }else{


                // A blueprint goes to slot 0 only while that slot is empty. Other items, or a
                // blueprint when slot 0 is taken, move between the main rows and the hotbar.
                Slot definitionSlot = (Slot)this.field_75151_b.get(0);

                //　スロット0が空ならブループリントを入れます
                //TEのスロット--------------------------------------------------------
                if (itemstack1.func_77973_b() instanceof ItemJBBlueprint
                                             && !definitionSlot.func_75216_d())
                {
                    //アイテムをそのままの数コピーする
                    definitionSlot.func_75215_d(itemstack1.func_77946_l());

                    //アイテムを元のスロットから減らす
                    --itemstack1.field_77994_a;

                //メインインベントリからホットバーへのアイテム送り---------------------
                }else if (slotNum < USER_INV_STARTSLOT +27 ){

                    // The source is a main row (slots 1 to 27), so the item moves into the hotbar,
                    // from 28 up to the end.
                    if (!this.func_75135_a(
                            itemstack1,                        //アイテムスタック
                            USER_INV_STARTSLOT + 27,           //ホットバーのｽﾀｰﾄ
                            this.field_75151_b.size(),         //インベントリの終端
                            true)                              //後ろから詰めるか
                            ) {
                        return null;
                    }

                // ホットバーからインベントリへのアイテム送り--------
                }else{

                    // The source is the hotbar, so the item moves into the main rows, slots 1 to
                    // 27. The end index 28 is exclusive.
                    if (!this.func_75135_a(
                            itemstack1,                        //アイテムスタック
                             USER_INV_STARTSLOT,               //ユーザインベントリのｽﾀｰﾄ
                             USER_INV_STARTSLOT+27,           //メインインベントリの終端
                             false)                           //後ろから詰めるか
                            ) {
                        return null;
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
     * ブループリントビルダーのＧＵＩコントロールを処理します<br>
     * ビルドボタンの処理など<br>
     *
     * @param ID どんな事をするのかを示すIDです
     * @param checkedId 選択肢があるときにそれがどれを示すかです
     * @param unused 今のところ使いません
     */
    public void receiveButtonAction(int ID,int checkedId,int unused)
    {
        //サーバー上に居るなら
        if (!world.field_72995_K){

            //IDからタイルエンティティのロジック処理へ
            TileEntityBlueprintBuilder te
                    = getTileEntityBlueprintBuilder(this.world
                                                    ,this.posX,this.posY,this.posZ);
            // Only the server acts. The TE is fetched again at the stored spot and must be the
            // same object this container opened with. A builder that was broken and placed again
            // at the same spot does not build from this GUI.
            if (te == null)
            {
                return;
            }

            //　この処理で使われているタイルエンティティと接続のTEが一致しないならパス
            if(this.te == null){
                return;
            }
            if(te != this.te){
                return;
            }


            NBTTagCompound dataTag = null;
            try {

                //ブループリントのセーブデータを取得します
                dataTag = getBlueprintDataFromSlotZero();
                // With no blueprint, or a blueprint without data, the action ends with no change
                // and no message.
                if(dataTag !=null)
                {
                    //向きを取得します
                    int facing = te.getFacing();


                    //シリアライズされたデータの取得
                    int[] serialized
                                = dataTag.func_74759_k("ser");

                    //設定されたパーツの数を取得します
                    int partsCount
                            = dataTag.func_74762_e("tnm");



                    //リストホルダーを生成します
                    JointListsHolderImpl listHolder
                            = new JointListsHolderImpl();

                    //デシリアライズして、配列化し、リストホルダーに流し込む
                    JointDataSerializer.rebuildAll(serialized, partsCount, listHolder);
                    // checkedId picks the vertical anchor. With 10 the base rises by -minY, so the
                    // lowest part sits at the builder's height. With 12 it drops by maxY, so the
                    // highest part does. Example with posY 64: minY -3 gives 67, and maxY 5 gives
                    // 59. Any other value keeps 64.
                    int constructoinReferencePostionY = this.posY;
                    if(checkedId == 10){
                        //構築位置の補正を行います
                        constructoinReferencePostionY += -listHolder.minY;
                    }else if(checkedId == 12){
                        //構築位置の補正を行います
                        constructoinReferencePostionY -= listHolder.maxY;
                    }


                    //タイルエンティティを破壊します
                    te.breakByBuild = true;
                    // breakByBuild is set before the builder is removed, so the TE already carries
                    // it during removal. The builder goes before the parts are placed, which frees
                    // its spot to be overwritten.
                    world.func_147468_f(this.posX,this.posY,this.posZ);

                    //各ブロック座標に設定された種類のブロックを設置していきます
                    listHolder.createBlocksFromRefLists(world
                            , facing
                                    ,this.posX
                                    ,constructoinReferencePostionY
                                    ,this.posZ
                    );

                    //この位置を指している参照情報をプレイヤーのコントローラーから削除します
                    if(this.entityplayer != null){
                        // Controller references are removed using the builder's own posY, not the
                        // shifted construction height.
                        ItemJBController.removeReferringPositionTag(this.entityplayer
                                ,this.posX,this.posY,this.posZ);
                    }

                }

            }catch (Exception ex){
                // Any failure is logged and reported to the player. Steps already done, such as
                // removing the builder, are not undone.
                ex.printStackTrace();
                if(this.entityplayer != null){
                    entityplayer.func_145747_a(
                            JBCommonUtil.makeErrorChat(
                                    "Error during construction."
                            ));
                }
            }



        }
    }



    /**
     * ブループリントビルダーの定義スロットから定義を取得します<br>
     * 使っているビルダー定義アイテムはNBTタグ付きのアイテムとする<br>
     *
     * @return 定義を持っていればNBTを無ければnull
     */
    private NBTTagCompound getBlueprintDataFromSlotZero()
    {
        //スロットから定義を取得
        Slot definitionSlot = (Slot)this.field_75151_b.get(0);
        // Returns null for an empty slot, an item that is not a blueprint, an item without a tag,
        // or a tag without the jb:blueprint key. Otherwise it returns the nested compound, which
        // the caller reads for ser and tnm.
        ItemStack blueprintStack = definitionSlot.func_75211_c();

        //スロットにブループリントが入っていないなら
        if(blueprintStack == null)
        {
            //nullを応答
            return null;
        }
        if(!(blueprintStack.func_77973_b() instanceof ItemJBBlueprint))
        {
            //nullを応答
            return null;
        }

        //スロット上にブループリントがあるなら
        //タグがついているかどうかも見ます
        if(!blueprintStack.func_77942_o())
        {

            //nullを応答
            return null;
        }

        //データを取得します
        NBTTagCompound tag = blueprintStack.func_77978_p();

        //ブループリントのデータがあるかチェック
        if(!tag.func_74764_b("jb:blueprint"))
        {
            //nullを応答
            return null;
        }

        //ブループリントのタグを返します
        return tag.func_74775_l("jb:blueprint");

    }


    /**
     *  WorldからのTEの取得における失敗時のエラーチェックを行います<br>
     *  TE情報があるなら、それを返します<br>
     *
     * @param world ワールドです
     * @param x X座標です
     * @param y Y座標です
     * @param z Z座標です
     * @return　ビルダーのTEが無いならnullを、あるならそのTEを
     */
    private static TileEntityBlueprintBuilder
                getTileEntityBlueprintBuilder(IBlockAccess world, int x, int y, int z)
    {
        //ワールドにアクセス
        TileEntity te = world.func_147438_o(x,y,z);
        // Returns null when there is no TE here or the TE is of another type.
        if (te == null)
        {
            return null;
        }

        //ワールドから得たTEがあっているか
        if(te instanceof TileEntityBlueprintBuilder) {

            // 正当な型の場合、返します
            return (TileEntityBlueprintBuilder)te;
        }

        //ここまでいけば正当なエンティティはないです
        return null;
    }

}
