/*
 * Part of the backend stand-in (see BackendServer): the goods on sale (VIP plans and the entry ("certification") fee,
 * from its own settings below), the orders the app creates and the payment logs it uploads. An order stays unpaid
 * until the payment service reports it paid (paid(orderSn), which no endpoint reaches: only the payment service, in
 * tests, calls it); only then does the user become a member (VIP plan) or have the entry fee marked paid.
 */
package backend

import backend.BackendServer.fail
import backend.BackendServer.ok
import backend.BackendServer.route
import java.security.MessageDigest
import java.time.LocalDate
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger

object Orders {
    class Product(val id: Int, val name: String, val price: Int, val costPrice: Int, val days: Int, val isTry: Int = 0)
    class Order(val id: Int, val sn: String, val userId: Int, val product: Product, val payWay: Int) {
        @Volatile var paid = false
    }

    /** The VIP plans (order/getAndroidGoods?type=1), the entry fee (order/certificationGood) and the ways to pay. */
    val vipPlans = CopyOnWriteArrayList(listOf(
        Product(1, "1个月会员", 68, 98, 30), Product(2, "3个月会员", 168, 294, 90), Product(3, "12个月会员", 398, 1176, 365)
    ))
    var certification = Product(100, "认证会员", 99, 199, 0)
    var joinNum = 1288
    val payWays = linkedMapOf(1 to "微信支付", 2 to "支付宝支付")

    private const val VIP = "1"
    private const val PAID_MEMBER = 2
    private val orders = ConcurrentHashMap<String, Order>()
    private val nextId = AtomicInteger(1)

    /** The payment logs each user uploaded (order/log), as their URLs. */
    val logs = ConcurrentHashMap<Int, MutableList<String>>()

    fun order(sn: String): Order? = orders[sn]

    /** Records a payment of the order: a VIP plan makes the user a member for its days, the entry fee marks it paid. */
    fun paid(sn: String) {
        val order = orders[sn] ?: throw IllegalArgumentException("no order $sn")
        if (order.paid) return
        order.paid = true
        val user = Accounts.byId(order.userId) ?: return
        if (order.product.id == certification.id) {
            user.payFee = 1
            return
        }
        user.extra["member_status"] = PAID_MEMBER
        user.extra["is_vip"] = 1
        user.extra["is_show_vip"] = 0
        user.extra["vip_days"] = order.product.days
        user.extra["vip_expire_time_str"] = LocalDate.now().plusDays(order.product.days.toLong()).toString()
    }

    private fun product(id: Int?): Product? = if (id == certification.id) certification else vipPlans.firstOrNull { it.id == id }

    private fun md5(text: String) = MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }

    private fun payData(order: Order): Map<String, String> {
        val fields = linkedMapOf(
            "appid" to "wx_lettercircle", "partnerid" to "1900000001", "prepayid" to "wx${order.sn}",
            "package" to "Sign=WXPay", "noncestr" to UUID.randomUUID().toString().replace("-", ""),
            "timestamp" to (System.currentTimeMillis() / 1000).toString()
        )
        return fields + ("sign" to md5(fields.entries.joinToString("&") { "${it.key}=${it.value}" }).uppercase())
    }

    fun register() {
        route("GET", "order/getAndroidGoods") { call ->
            val plans = if (call.param("type") == VIP) vipPlans else emptyList()
            ok(mapOf(
                "pay_list" to payWays.map { mapOf("pay_type" to it.key, "pay_name" to it.value) },
                "recharge_list" to plans.map {
                    mapOf("product_id" to it.id, "product_name" to it.name, "price" to it.price, "cost_price" to it.costPrice, "is_try" to it.isTry)
                }
            ))
        }
        route("GET", "order/certificationGood") {
            val fee = certification
            ok(mapOf(
                "join_num" to joinNum.toString(),
                "recharge_info" to mapOf(
                    "product_id" to fee.id.toString(), "product_name" to fee.name, "price" to fee.price.toString(),
                    "cost_price" to fee.costPrice.toString(), "effective_days" to fee.days.toString()
                ),
                "pay_way_list" to payWays.map { mapOf("icon" to "", "name" to it.value, "type" to it.key.toString()) }
            ))
        }
        route("POST", "order/createOrder") { call ->
            Accounts.withUser(call) { user ->
                val product = product(call.param("product_id")?.toIntOrNull()) ?: return@withUser fail("商品不存在")
                val payWay = call.param("pay_way")?.toIntOrNull()?.takeIf { it in payWays } ?: return@withUser fail("不支持的支付方式")
                val id = nextId.getAndIncrement()
                val order = Order(id, "LC%08d".format(id), user.id, product, payWay)
                orders[order.sn] = order
                val answer = linkedMapOf<String, Any>("order_id" to id, "order_sn" to order.sn, "pay_way" to payWay.toString())
                if (payWay == 1) answer["pay_data"] = payData(order)
                else answer["pay_url"] = "out_trade_no=${order.sn}&total_amount=${product.price}.00&subject=${product.name}"
                ok(answer, "下单成功")
            }
        }
        route("GET", "pay/alipayNotify") { call ->
            Accounts.withUser(call) { user ->
                val productId = call.param("product_id")?.toIntOrNull()
                val last = orders.values.filter { it.userId == user.id && it.product.id == productId }.maxByOrNull { it.id }
                    ?: return@withUser fail("订单不存在")
                ok(if (last.paid) "TRADE_SUCCESS" else "WAIT_BUYER_PAY")
            }
        }
        route("POST", "order/log") { call ->
            Accounts.withUser(call) { user ->
                val url = call.param("log")?.takeIf { it.isNotBlank() } ?: return@withUser fail("日志为空")
                logs.getOrPut(user.id) { CopyOnWriteArrayList() }.add(url)
                ok(msg = "上传成功")
            }
        }
    }
}
