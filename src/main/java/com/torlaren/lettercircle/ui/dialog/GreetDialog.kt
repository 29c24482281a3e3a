/*
 * Lets the user tick users in a three-column grid and pick a greeting from a wheel picker, then
 * sends that greeting as a text message to each ticked user. setGreetBean must be called before
 * the view is built, since initView reads mGreetBean; with no bean, only the close button gets
 * wired. greetCoontent holds the chosen greeting: it starts at the first entry of greet_list, and
 * each picker change replaces it. The select flags on the user_list items drive the grid display,
 * the send button's clickable state and the send loop.
 */
package com.torlaren.lettercircle.ui.dialog

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.im.chat.core.message.MessageSender
import com.telvivan.libs.widget.ChangeButtonView
import com.torlaren.lettercircle.R
import com.torlaren.lettercircle.model.GreetBean
import com.torlaren.lettercircle.ui.adapter.GreetAdapter
import com.torlaren.libs.base.BaseDialog2
import com.torlaren.libs.jetpack.binding.OnItemClickListener
import com.torlaren.libs.kit.picker.PickerManager2
import com.trello.rxlifecycle2.components.RxDialogFragment

class GreetDialog : BaseDialog2() {

    override fun getDialogView(): RxDialogFragment {
        return GreetDialog()
    }

    private var mGreetBean: GreetBean? = null
    /**
     * Stays empty when greet_list has no entries, because neither the first-entry default nor the
     * picker sets it then.
     */
    private var greetCoontent: String = ""
    fun setGreetBean(mGreetBean: GreetBean?): GreetDialog {
        this.mGreetBean = mGreetBean
        return this
    }

    override fun initView(mView: View) {
        val btnGreet = mView.findViewById<ChangeButtonView>(R.id.btn_greet)
        val rvGreet = mView.findViewById<RecyclerView>(R.id.rv_greet)
        val fragmentPick = mView.findViewById<FrameLayout>(R.id.fragment_pick)
        mGreetBean?.let { rGreetBean ->
            val greetAdapter = GreetAdapter()
            greetAdapter.setOnItemClickListener(object : OnItemClickListener {
                override fun onItemClick(itemView: View, position: Int, data: Any) {
                    // The adapter holds a copy of the list but the same item objects, so flipping
                    // select here shows up once notifyItemChanged redraws that cell.
                    rGreetBean.user_list[position].select = !rGreetBean.user_list[position].select
                    greetAdapter.notifyItemChanged(position)
                    // Recounts every ticked user on each tap. With two users ticked, unticking one
                    // leaves a count of 1 and the button stays clickable, and unticking the last
                    // gives 0.
                    var size = 0
                    rGreetBean.user_list.forEach {
                        if (it.select) {
                            size++
                        }
                    }
                    btnGreet.setClickable(size > 0)
                }
            })
            rvGreet.setLayoutManager(GridLayoutManager(rvGreet.context, 3))
            rvGreet.setAdapter(greetAdapter)
            // toList keeps the same order, so an adapter position is also the index into user_list
            // used by the click handler.
            greetAdapter.setData(rGreetBean.user_list.toList())
            if (rGreetBean.greet_list.isNotEmpty()){
                greetCoontent = rGreetBean.greet_list[0]
            }
            PickerManager2.showPickView(fragmentPick.context,274,"",rGreetBean.greet_list,fragmentPick,null,object :PickerManager2.PickDataChangeCallBack{
                override fun pickDataChangeSuccess(result: Any) {
                    // The picker result is turned into an index through its string form; for
                    // example, a result of 2 selects the third greeting.
                    greetCoontent = rGreetBean.greet_list[(Integer.parseInt(result.toString()))]
                }
            },{
                // Settings applied to the picker: three visible rows and a grey divider.
                setItemVisibleCount(3)
                setDividerColor(fragmentPick.context.resources.getColor(R.color.grayF5))
            })

            btnGreet.setOnClickListener(object :View.OnClickListener{
                override fun onClick(v: View) {
                    if (btnGreet.canClickable){
                        // Sends one message per ticked user, addressed by user_id as a string and
                        // tagged with the sayHello extra, then closes the dialog.
                        mGreetBean?.user_list?.forEach {
                            if (it.select){
                                MessageSender.sendText(greetCoontent,it.user_id.toString()) {
                                    setExtra("action:sayHello")
                                }
                            }
                        }
                        dismissIfShowing()
                    }
                }

            })
        }
        // Wired outside the bean check, so the dialog can always be closed.
        mView.findViewById<ImageView>(com.oblelia.store.R.id.btn_close).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View) {
                dismissIfShowing()
            }
        })
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_greet
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        private const val TAG = "GreetDialog"
    }
}
