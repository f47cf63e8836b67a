/*
 * Maps one row of t_customer as a MyBatis-Plus active-record model, so an instance can read and
 * write its own row through the inherited Model methods, using the key returned by pkVal. Fields
 * are plain getter and setter pairs with no checks, and toString lists every field.
 */
package pptk.ai.entity;

import com.baomidou.mybatisplus.activerecord.Model;
import com.baomidou.mybatisplus.annotations.TableField;
import com.baomidou.mybatisplus.annotations.TableId;
import com.baomidou.mybatisplus.annotations.TableName;

import java.io.Serializable;
import java.time.LocalDate;
import java.time.LocalDateTime;

/**
 * <p>
 * 客户信息
 * </p>
 *
 */
@TableName("t_customer")
public class Customer extends Model<Customer> {

    private static final long serialVersionUID = 1L;

	/**
     * 主键
     */
	@TableId("customer_id")
	private String customerId;
    /**
     * 客户名
     */
	@TableField("customer_name")
	private String customerName;
    /**
     * 客户类型
     */
	@TableField("customer_type")
	private String customerType;
    /**
     * 邮件
     */
	private String email;

	/**
	 * 到期
	 */
	private LocalDate expire;

    /**
     * 用户数量
     */
	@TableField("user_count")
	private Integer userCount;
    /**
     * 创建时间
     */
	@TableField("create_at")
	private LocalDateTime createAt;


	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public String getCustomerType() {
		return customerType;
	}

	public void setCustomerType(String customerType) {
		this.customerType = customerType;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	/**
	 * The expiry is a LocalDate with no time of day, unlike the creation timestamp, which is a
	 * LocalDateTime.
	 */
	public LocalDate getExpire() {
		return expire;
	}

	public void setExpire(LocalDate expire) {
		this.expire = expire;
	}

	/**
	 * Boxed Integer: it is null when the column is empty, so callers that unbox it must check for
	 * null first.
	 */
	public Integer getUserCount() {
		return userCount;
	}

	public void setUserCount(Integer userCount) {
		this.userCount = userCount;
	}

	public LocalDateTime getCreateAt() {
		return createAt;
	}

	public void setCreateAt(LocalDateTime createAt) {
		this.createAt = createAt;
	}

	/**
	 * Supplies customerId as the key that the inherited active-record calls, such as update or
	 * delete by id, use to find this row.
	 */
	@Override
	protected Serializable pkVal() {
		return this.customerId;
	}

	@Override
	public String toString() {
		return "Customer{" +
			", customerId=" + customerId +
			", customerName=" + customerName +
			", customerType=" + customerType +
			", email=" + email +
			", expire=" + expire +
			", userCount=" + userCount +
			", createAt=" + createAt +
			"}";
	}
}
