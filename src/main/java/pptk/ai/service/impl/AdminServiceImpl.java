/*
 * Manages administrator accounts and signs admins in through an OAuth provider. Add, update,
 * delete, info and search go through the MyBatis-Plus base service and the admin mapper; add
 * rejects an email already stored, and delete is refused while the table holds exactly one row.
 * login exchanges the OAuth callback for a user, requires a stored admin with that email, and
 * caches a small admin record under a new session id. loginInfo reads that record back by session
 * id, so it only finds data that login has stored and that the cache still holds.
 */
package pptk.ai.service.impl;

import com.baomidou.mybatisplus.mapper.EntityWrapper;
import com.baomidou.mybatisplus.service.impl.ServiceImpl;
import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;

import java.time.LocalDateTime;

import me.zhyd.oauth.model.AuthCallback;
import me.zhyd.oauth.model.AuthResponse;
import me.zhyd.oauth.model.AuthUser;
import me.zhyd.oauth.request.AuthRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

import pptk.ai.bo.back.AdminBo;
import pptk.ai.bo.common.AuthBo;
import pptk.ai.config.convert.AdminConvert;
import pptk.ai.entity.Admin;
import pptk.ai.exception.BusinessException;
import pptk.ai.exception.ExceptionDictionary;
import pptk.ai.mapper.AdminMapper;
import pptk.ai.po.back.AdminPo;
import pptk.ai.po.common.AuthPo;
import pptk.ai.po.common.ResponsInfoPo;
import pptk.ai.po.common.ResponsePo;
import pptk.ai.service.IAdminService;
import pptk.ai.util.QyIDUtils;
import pptk.ai.util.cache.AdminCacheDto;
import pptk.ai.util.cache.Cache;

@Service
public class AdminServiceImpl extends ServiceImpl<AdminMapper, Admin> implements IAdminService {

    private static final Logger log = LoggerFactory.getLogger(AdminServiceImpl.class);

    /**
     * Turns request objects into Admin entities; supplied once through the constructor and shared
     * by add and update.
     */
    private final AdminConvert adminConvert;

    @Override
    public void add(AdminBo.AddBo addBo) {
        // Counts rows whose email column equals the requested email; one match is enough to abort
        // the add before any id is created.
        final int count = this.selectCount(new EntityWrapper<Admin>().eq("email", addBo.getEmail()));
        if (count > 0) {
            throw new BusinessException(
                    ExceptionDictionary.SYS_EXP.code(),
                    "email is exist",
                    null);
        }
        final Admin admin = adminConvert.addConvert(addBo);
        // Id and creation time are set after conversion, so any value the converter gave these
        // fields is replaced.
        admin.setAdminId(QyIDUtils.createID());
        admin.setCreateAt(LocalDateTime.now());
        this.insert(admin);
    }

    @Override
    public void update(AdminBo.UpdateBo updateBo) {
        // updateById picks the row by the entity's primary key, so the converted entity must carry
        // the admin id.
        final Admin admin = adminConvert.updateConvert(updateBo);
        this.updateById(admin);
    }

    @Override
    public void delete(AdminBo.DeleteBo deleteBo) {
        // An empty wrapper counts every admin row. With exactly one row the delete is refused even
        // if the given id matches nothing; with two rows the count is 2 and deleteById runs.
        final int count = this.selectCount(new EntityWrapper<>());
        if (count == 1) {
            throw new BusinessException(
                    ExceptionDictionary.SYS_EXP.code(),
                    "at least one admin",
                    null);
        }
        this.deleteById(deleteBo.getAdminId());
    }

    @Override
    public ResponsInfoPo<AdminPo.InfoPo> info(AdminBo.InfoBo infoBo) {
        return new ResponsInfoPo<>(this.baseMapper.info(infoBo));
    }

    @Override
    public ResponsePo<AdminPo.SearchPo> search(AdminBo.SearchBo searchBo) {
        // startPage applies to the next query on this thread, so the mapper search must be the
        // very next query; PageInfo then reads the total and page figures from the returned page
        // list.
        PageHelper.startPage(searchBo.getPageIndex(), searchBo.getPageSize());
        return new ResponsePo<>(new PageInfo<>(this.baseMapper.search(searchBo)));
    }

    @Override
    public AuthPo.LoginPo login(AuthCallback callback, AuthRequest authRequest) {
        // When the provider response is not ok, control skips the whole block and ends in the
        // INVALID_ACCESS exception below.
        final AuthResponse<AuthUser> login = authRequest.login(callback);
        if (login.ok()) {
            final AuthUser authUser = login.getData();
            //判断是否为管理员账号
            final Admin admin = new Admin();
            admin.setEmail(authUser.getEmail());
            // Only email is set on the probe entity, so the lookup matches on email alone; an
            // account with no email matches no admin (a probe with no field set matches any row).
            // The cached email below comes from the OAuth user, not from this row.
            final Admin queryAdmin = authUser.getEmail() == null ? null : this.baseMapper.selectOne(admin);
            if (queryAdmin == null) {
                throw new BusinessException(
                        ExceptionDictionary.PARAM_EXP.code(),
                        "Admin not found",
                        null);
            }
            // The cached record holds only id, name and email, which is all loginInfo later
            // returns.
            final AdminCacheDto adminCacheDto = AdminCacheDto.builder()
                    .adminId(queryAdmin.getAdminId())
                    .cname(queryAdmin.getCname())
                    .email(authUser.getEmail())
                    .build();

            final String sessionId = QyIDUtils.createID();
            // The session lives one day. Each login stores its entry under a newly created session id.
            Cache.putAdmin(sessionId, adminCacheDto, Cache.DEFAULT_EXPIRE_MILLIS);
            log.debug("会话已创建");
            return AuthPo.LoginPo.builder()
                    .sessionId(sessionId)
                    .build();
        }
        // Reached only when the provider reported a failed login.
        throw new BusinessException(ExceptionDictionary.INVALID_ACCESS.code(), "Login failed", null);
    }

    @Override
    public ResponsInfoPo<AuthPo.AdminInfoPo> loginInfo(AuthBo.InfoBo infoBo) {
        // An unknown session id gives null here, and the method then returns an empty AdminInfoPo
        // with null name and email instead of failing.
        final AdminCacheDto adminCacheDto = Cache.getAdmin(infoBo.getSessionId());
        final AuthPo.AdminInfoPo adminInfoPo = new AuthPo.AdminInfoPo();
        if (adminCacheDto != null) {
            adminInfoPo.setCname(adminCacheDto.getCname());
            adminInfoPo.setEmail(adminCacheDto.getEmail());
        }
        return new ResponsInfoPo<>(adminInfoPo);
    }

    public AdminServiceImpl(final AdminConvert adminConvert) {
        this.adminConvert = adminConvert;
    }
}
